/*
 * Builds a plain text screen with no layout resource: the subclass's title, then one line per
 * intent extra, so each page can be opened and its arguments seen.
 */
package com.belvevex.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dtk.lib_base.entity.IntentDataBean;

/**
 * A page whose screen is not in this code: it shows its title and what it was given.
 */
public abstract class SimplePageActivity extends AppCompatActivity {
    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getPageTitle());
        Bundle extras = getIntent().getExtras();
        // With no extras only the title shows.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An IntentDataBean shows only its event route instead of the whole object.
                if (value instanceof IntentDataBean) {
                    value = ((IntentDataBean) value).getEventRoute();
                }
                // For example, a search opened from "home" adds the line "intent_search_from:
                // home"; a null value prints as null.
                text.append('\n').append(key).append(": ").append(value);
            }
        }
        TextView content = new TextView(this);
        // Padding is 40 raw pixels on each side, not dp.
        content.setPadding(40, 40, 40, 40);
        content.setText(text);
        setContentView(content);
    }
}
