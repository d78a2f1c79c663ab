/*
 * Collects a resume through a form and posts it to the server. onCreate binds the views and wires
 * four handlers: the back image closes the screen, the gender group writes the chosen label into
 * tverror, the date field opens a date picker through showcalender, and submit validates the
 * fields and sends the request. Validation checks fields in a fixed order and flags only the first
 * one that fails. When every check passes, all values plus the stored user_id go out as an
 * add_resume POST. Success opens ThankYouActivity and closes this screen; failure shows a toast
 * and leaves the form filled.
 */
package com.renvenix.wallpaper.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HireActivity extends AppCompatActivity {

    EditText joinname,joinexp,joinemail,joindegree,joindescrp,joinmob,joinaddress,joincity;
    ImageView ivback;
    /**
     * joindate is filled only by the picker, and tverror's text doubles as the stored gender value
     * that submit sends.
     */
    TextView joindate,tverror;
    RadioGroup gender;
    RadioButton genmale,genfemale;
    Button btnsubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire);

        ivback= (ImageView) findViewById(R.id.idback);
        joinname= (EditText) findViewById(R.id.joinname);
        joinmob= (EditText) findViewById(R.id.joinmobile);
        joinemail= (EditText) findViewById(R.id.joinemail);
        joinaddress= (EditText) findViewById(R.id.joinaddress);
        joindegree= (EditText) findViewById(R.id.joinqualify);
        joinexp= (EditText) findViewById(R.id.joinexp);
        joindescrp= (EditText) findViewById(R.id.joindescrp);
        joincity= (EditText) findViewById(R.id.joincity);
        joindate= (TextView) findViewById(R.id.joindate);
        gender= (RadioGroup) findViewById(R.id.gender);
        btnsubmit= (Button) findViewById(R.id.joinsubmit);
        tverror= (TextView) findViewById(R.id.texterror);


        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // The label written here is exactly what goes out as "gender", so changing this
                // text changes the submitted value.
                if (R.id.male == checkedId)
                {
                    genmale= (RadioButton) findViewById(R.id.male);
                    tverror.setText("Male");
                }
                else if (R.id.female == checkedId)
                {
                    genfemale= (RadioButton) findViewById(R.id.female);
                    tverror.setText("Female");
                }
            }
        });
        joindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcalender();
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check runs only if every earlier one passed, so one tap marks a single
                // field. With an empty name and a short mobile number, only the name is flagged.
                if(joinname.getText().toString().length()==0)
                {
                    joinname.setError("Please Enter Name");
                }
                else if(joinmob.getText().toString().length()<10 || joinmob.getText().toString().length()>10)
                {
                    joinmob.setError("Please Enter Mobile Number");
                }
                else if(joinaddress.getText().toString().length()==0)
                {
                    joinaddress.setError("Please Enter Address");
                }
                else if(joincity.getText().toString().length()==0)
                {
                    joincity.setError("Please Enter City");
                }
                else if(joinemail.getText().toString().length()==0)
                {
                    joinemail.setError("Please Enter Email");
                }
                else if(joindate.getText().toString().length()==0)
                {
                    joindate.setError("Please Enter Date Of Birth");
                }
                else if(joindegree.getText().toString().length()==0)
                {
                    joindegree.setError("Please Enter Qualification");
                }
                else if(joinexp.getText().toString().length()==0)
                {
                    joinexp.setError("Please Enter Experience");
                }
                else if(joindescrp.getText().toString().length()==0)
                {
                    joindescrp.setError("Please Enter About Yourself");
                }
                else if(!isValidEmail(joinemail.getText().toString()))
                {
                    joinemail.setError("Please Enter Valid Email");

                }
                else
                {
                    AsyncHttpClient client=new AsyncHttpClient();
                    RequestParams param=new RequestParams();
                    param.put("request_for","add_resume");
                    param.put("name",joinname.getText().toString());
                    param.put("mo_no",joinmob.getText().toString());
                    param.put("email",joinemail.getText().toString());
                    param.put("address",joinaddress.getText().toString());
                    param.put("city",joincity.getText().toString());
                    param.put("dob",joindate.getText().toString());
                    param.put("qualification",joindegree.getText().toString());
                    param.put("experience",joinexp.getText().toString());
                    param.put("description",joindescrp.getText().toString());
                    // Sends whatever text tverror holds at this moment, which is "Male" or
                    // "Female" once a gender button has been chosen.
                    param.put("gender",tverror.getText().toString());
                    // getpreferences falls back to "0" when no user_id has been stored.
                    param.put("user_id",getpreferences("user_id"));

                    client.post("https://content-server.example/AndroidClass/add_resume.php",param,new JsonHttpResponseHandler(){
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // Each key read is wrapped in its own try, so a missing key is only
                            // printed and never stops the move to ThankYouActivity below.
                            for(int i=0;i<=response.length();i++){

                                try {

                                    response.getJSONObject(""+i);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Intent i=new Intent(HireActivity.this,ThankYouActivity.class);
                            startActivity(i);
                            // Finishing removes the form from the back stack, so Back on the
                            // thank-you screen does not return to a stale form.
                            finish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response1) {
                            Toast.makeText(HireActivity.this, "Resume not sent, please try again", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });

    }



    /**
     * Opens the picker at today's date and caps it there, so a future birth date cannot be chosen.
     * The picker's month is zero-based, so 1 is added: 5 March 2000 arrives as (2000, 2, 5) and is
     * written "2000/3/5", with no zero padding.
     */
    public void showcalender() {
        final Calendar c=Calendar.getInstance();

        DatePickerDialog dpd=DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String date=year+"/"+(monthOfYear+1)+"/"+dayOfMonth;
                joindate.setText(date);
            }
        },c.get(c.YEAR),c.get(c.MONTH),c.get(c.DATE));

        dpd.setMaxDate(c);
        dpd.show(getFragmentManager(),"Datepickerdialog");
    }
    public void RadioButtonClicked(View v)
    {
        boolean checked = ((RadioButton) v).isChecked();

        int id = v.getId();

        switch (id)
        {
            case R.id.male:


                break;
            case R.id.female:


                break;

        }
    }

    private String getpreferences(String key)
    {
        SharedPreferences sharedPreferences=getSharedPreferences("pref", Context.MODE_PRIVATE);

        // Unlike the adapters' helpers, the default here is "0".
        return sharedPreferences.getString(key,"0");
    }

    private boolean isValidEmail(String inputemail) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(inputemail);
        return matcher.matches();
    }
}
