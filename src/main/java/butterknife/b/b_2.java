package butterknife.b;

import android.view.View;

public abstract class b_2 implements View.OnClickListener {

    static boolean n = true;
    // Re-enables clicks once the posted message runs, dropping repeated clicks in between
    private static final Runnable o = () -> n = true;

    @Override
    public final void onClick(View view){
        if(n){
            n = false;
            view.post(o);

            doClick(view);
        }
    }

    public abstract void doClick(View view);
}
