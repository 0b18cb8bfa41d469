/*
 * Answers the anxiety, pressure and personality quizzes by tapping answer views as a user would.
 * It then builds the result screen from the intent the quiz starts and checks its joined texts.
 * quiz covers the quizzes that show one question at a time with four answers, and personality
 * covers the list of two questions a page with seven answers. result builds a result screen
 * straight from a score, so band edges can be checked without answering. Choice arrays hold one
 * entry per question, each a 1-based index into FOUR or SEVEN.
 */
package com.oblatia.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.pressure.activity.AnxietyActivity;
import com.oblatia.pressure.activity.AnxietyResultActivity;
import com.oblatia.pressure.activity.PersonalityActivity;
import com.oblatia.pressure.activity.PersonalityResultActivity;
import com.oblatia.pressure.activity.PressureActivity;
import com.oblatia.pressure.activity.PressureResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The three self-tests, answered by tapping, and their result screens. */
@RunWith(RobolectricTestRunner.class)
public class SelfTestsTest {
    /**
     * Answer views in tap order; a choice c taps FOUR[c - 1].
     */
    private static final int[] FOUR = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};
    private static final int[] SEVEN = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4,
            R.id.answer5, R.id.answer6, R.id.answer7};
    /**
     * Zero-based indexes of the anxiety questions numbered 5, 9, 13, 17 and 19, which are scored
     * the other way round.
     */
    private static final int[] REVERSED = {4, 8, 12, 16, 18};

    @Test
    public void anxietyTwentyAnswersGiveTheStandardScore() {
        // All 20 questions answered 1: the 15 plain items score 1 and the 5 reversed items score
        // 4. That gives a raw score of 35, and 35 × 1.25 = 43.75, shown as 43.
        String result = quiz(AnxietyActivity.class, AnxietyResultActivity.class, fill(20, 1));
        assertTrue(result, result.contains("标准分：43 | 正常："));
    }

    @Test
    public void pressureFiftyAnswersGiveTheScore() {
        // Pressure scores choice 1 as 4, down to choice 4 as 1, so 50 answers of 4 give 50 out of
        // 200.
        String result = quiz(PressureActivity.class, PressureResultActivity.class, fill(50, 4));
        assertTrue(result, result.contains("总分200分，您的得分是：50 | 这个分数表示您能够调节自己的压力反应"));
    }

    @Test
    public void personalitySixtyAnswersGiveTheType() {
        String result = personality(fill(60, 1));
        assertTrue(result, result.contains("ENFJ-T 主人公 | 您的人格类型是主人公（ENFJ-T）"));
    }

    /** A chosen answer is shown again when its item is bound again, and a new page starts unanswered. */
    @Test
    public void personalityChosenAnswerSurvivesARebindButNotThePage() {
        Activity screen = Robolectric.buildActivity(PersonalityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.gv_one);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.answer2).performClick();
        // Forces position 0 to be bound again; the chosen answer must still show afterwards.
        list.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.choose_agree, answerLook(list, R.id.answer2));
        assertEquals(R.drawable.item_personality_round_s, answerLook(list, R.id.answer1));
        // After the next page, position 0 holds a new question and its answers are back to the
        // plain look.
        assertTrue(TestSupport.click(screen.getWindow().getDecorView(), "下一页"));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.item_personality_round_s, answerLook(list, R.id.answer2));
    }

    /**
     * Returns the drawable resource that the answer view's background was created from, which
     * tells a chosen answer from a plain one.
     */
    private static int answerLook(RecyclerView list, int answer) {
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        return shadowOf(item.findViewById(answer).getBackground()).getCreatedFromResId();
    }

    @Test
    public void anxietyItemsFiveNineThirteenSeventeenNineteenAreReversed() {
        int[] choice = fill(20, 1);
        for (int i : REVERSED) {
            // Reversed items answered 4 score 1, so all 20 items score 1: raw 20, standard score
            // 25.
            choice[i] = 4;
        }
        assertTrue(quiz(AnxietyActivity.class, AnxietyResultActivity.class, choice).contains("标准分：25 |"));
        // All answers 3, with the reversed items at 2: every item scores 3, giving raw 60 and
        // standard score 75, in the 重度 band.
        choice = fill(20, 3);
        for (int i : REVERSED) {
            choice[i] = 2;
        }
        assertTrue(quiz(AnxietyActivity.class, AnxietyResultActivity.class, choice).contains("标准分：75 | 重度焦虑"));
    }

    @Test
    public void anxietyBandsAtTheirEdges() {
        // Raw scores on each side of a band edge. The standard score is raw × 1.25 with the
        // fraction dropped: 39 gives 48.75, shown as 48, and 40 gives 50. So 正常 ends below 50, 轻度
        // starts at 50, 中度 at 60 and 重度 at 70.
        int[] raw = {39, 40, 47, 48, 55, 56};
        String[] shown = {"标准分：48 | 正常", "标准分：50 | 轻度", "标准分：58 | 轻度", "标准分：60 | 中度",
                "标准分：68 | 中度", "标准分：70 | 重度"};
        for (int i = 0; i < raw.length; i++) {
            String result = result(AnxietyResultActivity.class, raw[i]);
            assertTrue(result, result.contains(shown[i]));
        }
    }

    @Test
    public void pressureScoresFourToOneAndBandsAtTheirEdges() {
        String top = quiz(PressureActivity.class, PressureResultActivity.class, fill(50, 1));
        assertTrue(top, top.contains("您的得分是：200 | 您还活着简直就是个奇迹"));
        // Each pair straddles an edge: 59 and 60, 70 and 71, 81 and 82, 92 and 93, then 199 and
        // 200 for the top text.
        int[] score = {59, 60, 70, 71, 81, 82, 92, 93, 199, 200};
        String[] band = {"比较放松", "比较适中", "比较适中", "比较大", "比较大", "很大", "很大", "非常大", "非常大", "奇迹"};
        for (int i = 0; i < score.length; i++) {
            String result = result(PressureResultActivity.class, score[i]);
            assertTrue(result, result.contains("您的得分是：" + score[i] + " | ") && result.contains(band[i]));
        }
    }

    @Test
    public void personalityKeyRaisesEachScaleTowardsItsPole() {
        int[] choice = fill(60, 4);
        for (int i : new int[]{5, 11, 12, 13, 9}) { // I, S, T, P, t agreed with
            choice[i] = 1;
        }
        // Every other item gets the middle answer, 4 of 7, so only the five agreed items push
        // their scales, giving ISTP-T.
        String result = personality(choice);
        assertTrue(result, result.contains("ISTP-T 鉴赏家"));
        choice = fill(60, 0); // unanswered counts 0, ties take the first pole
        choice[0] = 7; // E disagreed with
        choice[1] = 7; // N
        choice[4] = 7; // a
        // Only items 0, 1 and 4 are answered here, so the F and J letters come from scales left
        // tied.
        result = personality(choice);
        assertTrue(result, result.contains("ISFJ-T 守卫者"));
    }

    private static int[] fill(int n, int choice) {
        int[] all = new int[n];
        Arrays.fill(all, choice);
        return all;
    }

    /** Taps choice[i] (1..4) on question i, as the user does, and returns the texts of the result screen. */
    private static String quiz(Class<? extends Activity> quiz, Class<? extends Activity> result, int[] choice) {
        Activity screen = Robolectric.buildActivity(quiz).setup().get();
        for (int i = 0; i < choice.length; i++) {
            // No result screen may start before the last answer.
            assertNull(shadowOf(screen).getNextStartedActivity());
            String question = ((TextView) screen.findViewById(R.id.question)).getText().toString();
            // Each question starts with its 1-based number, so each tap must have moved on by
            // exactly one question.
            assertTrue(question, question.startsWith((i + 1) + "."));
            screen.findViewById(FOUR[choice[i] - 1]).performClick();
            // The 500 ms idle lets the quiz's move to the next question run before the next check.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // After the last answer, the quiz finishes itself and starts the result screen named by
        // result.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        return show(result, next);
    }

    /** The result screen as the quiz starts it, with the score in the nested Bundle "fraction". */
    private static String result(Class<? extends Activity> result, int fraction) {
        // The score goes in as the int "fraction" inside a Bundle, stored under the extra
        // "fraction", matching what the quiz sends.
        Bundle bundle = new Bundle();
        bundle.putInt("fraction", fraction);
        return show(result, new Intent().putExtra("fraction", bundle));
    }

    private static String show(Class<? extends Activity> cls, Intent intent) {
        return TestSupport.texts(Robolectric.buildActivity(cls, intent).setup().get().getWindow().getDecorView());
    }

    /** Taps choice[i] (1..7, 0 = left unanswered) on question i, two a page, then 下一页; returns the result's texts. */
    private static String personality(int[] choice) {
        Activity screen = Robolectric.buildActivity(PersonalityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.gv_one);
        Set<String> asked = new HashSet<>();
        // 30 pages of two questions give the 60 questions.
        for (int page = 0; page < 30; page++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Exactly two questions are laid out on each page.
            assertEquals(2, list.getChildCount());
            for (int k = 0; k < 2; k++) {
                View item = list.findViewHolderForAdapterPosition(k).itemView;
                asked.add(((TextView) item.findViewById(R.id.question)).getText().toString());
                // A choice of 0 leaves the question unanswered.
                if (choice[2 * page + k] > 0) {
                    item.findViewById(SEVEN[choice[2 * page + k] - 1]).performClick();
                }
            }
            // Nothing may start before 下一页 is pressed, on the last page too.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(TestSupport.click(screen.getWindow().getDecorView(), "下一页"));
        }
        // 60 distinct question texts show that no question appeared twice.
        assertEquals(60, asked.size());
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalityResultActivity.class.getName(), next.getComponent().getClassName());
        return show(PersonalityResultActivity.class, next);
    }
}
