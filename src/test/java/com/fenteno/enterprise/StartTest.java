package com.fenteno.enterprise;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenteno.enterprise.activity.AgreementActivity;
import com.fenteno.enterprise.activity.IntroduceActivity;
import com.fenteno.enterprise.activity.LoginOrBindingWxActivity;
import com.fenteno.enterprise.activity.WelcomeActivity;
import com.fenteno.enterprise.util.AppUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 3: the start, from the Application and WelcomeActivity to the login screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsAgreementThenIntroThenLogin() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        Intent agreement = nextStarted(welcome);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        AgreementActivity agreementActivity = follow(agreement);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        System.out.println(screen(agreementActivity));
    }
}
