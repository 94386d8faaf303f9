package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

/**
 * Email field that offers the address completed with common mail domains while the user types.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private static final String[] DOMAINS = {"qq.com", "163.com", "126.com", "sina.com", "gmail.com",
            "hotmail.com", "sohu.com", "yahoo.com", "139.com", "outlook.com"};

    private ArrayAdapter<String> adapter;

    public EmailAutoCompleteTextView(Context context) {
        super(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the list of suggestions; completion starts from the first character. */
    public void init() {
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line,
                new ArrayList<String>());
        setAdapter(adapter);
        setThreshold(1);
    }

    /** Rebuilds the suggestions from the text on every change. */
    public void setTextChangedListener() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (adapter == null) {
                    return;
                }
                String text = s.toString();
                adapter.clear();
                int at = text.indexOf('@');
                String name = at >= 0 ? text.substring(0, at) : text;
                String typedDomain = at >= 0 ? text.substring(at + 1) : "";
                if (name.length() > 0) {
                    for (String domain : DOMAINS) {
                        if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                            adapter.add(name + "@" + domain);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
