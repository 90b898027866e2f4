/*
 * Checks the first start: WelcomeActivity must finish and hand over to MainActivity. MainActivity
 * must open on the home tab with the current sub-exam's name as its title, and the first user row
 * must carry today's login date.
 */
package com.selsavik.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.UserInfoCoreData;
import app.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void welcomeMakesTheUserCurrentAndOpensTheHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Only the class name of the started intent's component is compared.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = (MainActivity) AppStart.launch(next);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        assertTrue(main.homeFragment.isVisible());
        assertEquals(ExamConfig.currentExam.s5_SubExamName,
                ((TextView) main.findViewById(R.id.tv_navi_title)).getText().toString());

        // The first UserInfo row's login date begins with yyyy-MM-dd, and those ten characters
        // must equal today's date.
        String login = new UserInfoCoreData(main).queryUserInfos("select * from UserInfo").get(0).s8_LoginDate;
        assertEquals(DateUtil.today(), login.substring(0, 10));
        // The current user must be the row with id 1.
        assertEquals(1, QuestionConfig.currentUser.s1_Id);
    }
}
