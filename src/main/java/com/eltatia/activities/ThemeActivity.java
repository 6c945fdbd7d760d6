/*
 * Lets the user pick one of four color themes and stores the choice as a string under the
 * "ThemeType" preference through SharedPrefManager. On creation it reads the stored value and
 * marks the matching option with a bordered background. Tapping an option writes its code,
 * restores the default backgrounds of the other three options and closes the screen. The codes are
 * not positional: the first option is "1", the second "2", the third "0" and the fourth "3". The
 * toolbar's up button goes back through onOptionsItemSelected.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.firebase.SharedPrefManager;

public class ThemeActivity extends MassistBaseActivity {
    private TextView tv_light_blue_theme, tv_dark_blue_theme, tv_light_multi_color_theme, tv_dark_multi_color_theme;
    private LinearLayout layoutButtonFirst, layoutButtonSecond, layoutButtonThird, layoutButtonFour;
    private LinearLayout radioButtonFirst, radioButtonSecond, radioButtonThird, radioButtonFour;
    /**
     * Theme code last read or written; it stays empty until onCreate loads the preference.
     */
    private String themeType = "";
    /**
     * Holds the application context rather than the activity, and is used for every preference
     * read and write.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme);
        context = getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);

        TextView title = toolbar.findViewById(R.id.title);
        title.setText("Choose Color Pattern Theme");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 21 and above the back arrow is tinted white with SRC_IN, which keeps the arrow's
        // shape and replaces its color; older versions keep the stock indicator and only enable
        // the home button.
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } else {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tv_dark_blue_theme = (TextView) findViewById(R.id.tv_dark_blue_theme);
        tv_light_blue_theme = (TextView) findViewById(R.id.tv_light_blue_theme);
        tv_light_multi_color_theme = (TextView) findViewById(R.id.tv_light_multi_color_theme);
        tv_dark_multi_color_theme = (TextView) findViewById(R.id.tv_dark_multi_color_theme);
        tv_dark_blue_theme.setText("Blue: \nBold and Prominent");
        tv_light_blue_theme.setText("Blue: \nLight and Subtle");
        tv_light_multi_color_theme.setText("Colorful: \nSoothing Pastels");
        tv_dark_multi_color_theme.setText("Colorful: \nBright and Energetic");
        // The tap targets are these *_widget_view layouts, while the highlight is drawn on the
        // separate *_widget_layout views assigned below, so both sets of ids must exist in
        // activity_theme.
        radioButtonFirst = (LinearLayout) findViewById(R.id.first_widget_view);
        radioButtonSecond = (LinearLayout) findViewById(R.id.second_widget_view);
        radioButtonThird = (LinearLayout) findViewById(R.id.third_widget_view);
        radioButtonFour = (LinearLayout) findViewById(R.id.four_widget_view);
        layoutButtonFirst = (LinearLayout) findViewById(R.id.first_widget_layout);
        layoutButtonSecond = (LinearLayout) findViewById(R.id.second_widget_layout);
        layoutButtonThird = (LinearLayout) findViewById(R.id.third_widget_layout);
        layoutButtonFour = (LinearLayout) findViewById(R.id.four_widget_layout);
        // An unrecognised or empty value matches none of the branches below, so no option is
        // highlighted; a stored "0", for example, highlights the third option, not the first.
        themeType = SharedPrefManager.getPreferences(context, "ThemeType");
        if (themeType.equalsIgnoreCase("1")) {
            layoutButtonFirst.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
        } else if (themeType.equalsIgnoreCase("2")) {
            layoutButtonSecond.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
        } else if (themeType.equalsIgnoreCase("0")) {
            layoutButtonThird.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
        } else if (themeType.equalsIgnoreCase("3")) {
            layoutButtonFour.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
        }
        // Each handler follows the same pattern: save its code, give its own layout the bordered
        // drawable, reset the other three to their defaults (first dark_blue, second
        // light_blue_theme, third the gradient, fourth the dark gradient), then finish. Changing
        // one option's default background means editing it in all three handlers that reset it.
        radioButtonFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeType = "1";
                SharedPrefManager.SetPreferences(context, "ThemeType", themeType);
                layoutButtonFirst.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
                layoutButtonSecond.setBackgroundColor(getResources().getColor(R.color.light_blue_theme));
                layoutButtonThird.setBackground(getResources().getDrawable(R.drawable.background_with_gradient));
                layoutButtonFour.setBackground(getResources().getDrawable(R.drawable.background_with_gradient_dark));
                // The activity closes right after saving, so the restyled layouts are barely seen;
                // the stored preference is the lasting result.
                finish();
            }
        });

        radioButtonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeType = "2";
                SharedPrefManager.SetPreferences(context, "ThemeType", themeType);
                layoutButtonSecond.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
                layoutButtonFirst.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                layoutButtonThird.setBackground(getResources().getDrawable(R.drawable.background_with_gradient));
                layoutButtonFour.setBackground(getResources().getDrawable(R.drawable.background_with_gradient_dark));
                finish();
            }
        });
        radioButtonThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third option stores "0", which matches the check in the highlight step
                // above.
                themeType = "0";
                SharedPrefManager.SetPreferences(context, "ThemeType", themeType);
                layoutButtonThird.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
                layoutButtonFirst.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                layoutButtonSecond.setBackgroundColor(getResources().getColor(R.color.light_blue_theme));
                layoutButtonFour.setBackground(getResources().getDrawable(R.drawable.background_with_gradient_dark));
                finish();
            }
        });
        radioButtonFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeType = "3";
                SharedPrefManager.SetPreferences(context, "ThemeType", themeType);
                layoutButtonFour.setBackground(getResources().getDrawable(R.drawable.btn_with_border_transparent));
                layoutButtonFirst.setBackgroundColor(getResources().getColor(R.color.dark_blue));
                layoutButtonSecond.setBackgroundColor(getResources().getColor(R.color.light_blue_theme));
                layoutButtonThird.setBackground(getResources().getDrawable(R.drawable.background_with_gradient));
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the back button; super is still called and its result
        // returned, because the event is not reported as consumed here.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
