package butterknife.b;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    static boolean enabled = true;
    // Re-enables clicks once the posted message runs, dropping repeated clicks in between
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View view){
        if(enabled){
            enabled = false;
            view.post(ENABLE_AGAIN);

            doClick(view);
        }
    }

    public abstract void doClick(View view);
}
