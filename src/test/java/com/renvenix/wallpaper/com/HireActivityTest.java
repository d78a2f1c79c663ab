/*
 * Robolectric tests of HireActivity's form. Filling every field, picking a date and a gender and
 * submitting must start ThankYouActivity and add exactly one line to the resume file the test
 * server writes. Each invalid field must show its own error and send nothing. Helpers fill the
 * eight text fields, open the date picker and read the stored resumes.
 */
package com.renvenix.wallpaper.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HireActivityTest extends StandInTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    HireActivity activity = Robolectric.buildActivity(HireActivity.class).setup().get();

    TextView field(int id) {
        return (TextView) activity.findViewById(id);
    }

    void fillForm() {
        int[] ids = {R.id.joinname, R.id.joinmobile, R.id.joinemail, R.id.joinaddress, R.id.joincity,
                R.id.joinqualify, R.id.joinexp, R.id.joindescrp};
        String[] values = {"Asha Rao", "9876543210", "asha@example.org", "12 Hill Road", "Pune", "BSc", "3 years", "Designer"};
        for (int i = 0; i < ids.length; i++) {
            field(ids[i]).setText(values[i]);
        }
    }

    DatePickerDialog openPicker() {
        field(R.id.joindate).performClick();
        // The picker is shown as a dialog fragment; idling the main looper lets its transaction
        // run, so it can be found by its tag.
        shadowOf(activity.getMainLooper()).idle();
        return (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
    }

    static List<String> resumes() throws Exception {
        // No file yet means no resumes, so the count starts at zero.
        return StandInServer.RESUMES.isFile() ? Files.readAllLines(StandInServer.RESUMES.toPath()) : Collections.<String>emptyList();
    }

    /** The stand-in stores a resume only when it is posted over HTTPS, not sent in a plain URL. */
    @Test
    public void aFilledFormIsStoredAndThanked() throws Exception {
        fillForm();
        DatePickerDialog picker = openPicker();
        // Months here are zero-based, so 4 is May and the stored dob reads 1990/5/21.
        picker.onDayOfMonthSelected(1990, 4, 21);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        activity.findViewById(R.id.female).performClick();
        // Counting before the submit keeps the check valid whatever earlier tests have stored.
        final int before = resumes().size();
        activity.findViewById(R.id.joinsubmit).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertStarted(activity, ThankYouActivity.class);
        assertEquals(before + 1, resumes().size());
        // Each resume is one line of tab-separated key=value pairs in this order, with gender
        // taken from the checked radio button and user_id 0.
        assertEquals("name=Asha Rao\tmo_no=9876543210\temail=asha@example.org\taddress=12 Hill Road\tcity=Pune"
                + "\tdob=1990/5/21\tqualification=BSc\texperience=3 years\tdescription=Designer\tgender=Female\tuser_id=0",
                resumes().get(before));
    }

    @Test
    public void eachInvalidFieldShowsItsErrorAndSendsNothing() throws Exception {
        int before = resumes().size();
        // Each case holds a field, a value that field must reject, and the error it must show.
        Object[][] cases = {{R.id.joinname, "", "Please Enter Name"},
                {R.id.joinmobile, "98765", "Please Enter Mobile Number"},
                {R.id.joinemail, "asha@example", "Please Enter Valid Email"}};
        for (Object[] invalid : cases) {
            fillForm();
            // The date is set directly so that only the field under test is invalid.
            field(R.id.joindate).setText("1990/5/21");
            field((Integer) invalid[0]).setText((String) invalid[1]);
            activity.findViewById(R.id.joinsubmit).performClick();
            assertEquals(invalid[2], field((Integer) invalid[0]).getError().toString());
        }
        // Waits so that any request a submit had started would have time to store a resume or
        // start a screen.
        idleFor(500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, resumes().size());
    }

    @Test
    public void dateOfBirthOpensThePickerAndGenderShowsItsWord() {
        assertTrue(openPicker().getDialog().isShowing());
        ((RadioButton) activity.findViewById(R.id.male)).setChecked(true);
        assertEquals("Male", field(R.id.texterror).getText().toString());
        ((RadioButton) activity.findViewById(R.id.female)).setChecked(true);
        assertEquals("Female", field(R.id.texterror).getText().toString());
    }
}
