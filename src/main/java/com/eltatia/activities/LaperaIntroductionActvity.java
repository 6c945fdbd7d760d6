/*
 * Shows an introduction screen whose next button opens GuestRegistrationForm and finishes this
 * activity, so pressing back on the form does not come back here.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eltatia.R;

public class LaperaIntroductionActvity extends MassistActivity {

    Context context;
    Button button_next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lapera_introduction_actvity);
        context=this;
        button_next=(Button)findViewById(R.id.button_next);

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,GuestRegistrationForm.class);
                startActivity(intent);
                finish();

            }
        });
    }
}
