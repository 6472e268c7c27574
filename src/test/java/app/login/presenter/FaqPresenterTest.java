/*
 * Runs a FAQ keyword search through FaqPresenter against the test backend and checks the single
 * answer it returns. TestBackend.get and TestUser.preferences prepare the server and the stored
 * session before the presenter is created. The attached view collects every list it is shown and
 * fails the test on any error.
 */
package app.login.presenter;

import static org.junit.Assert.assertEquals;

import com.priratix.instrucutions.faq.model.ModelFAQListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testing.TestBackend;
import testing.cards.TestUser;
import testing.cards.Ui;

/** FAQ search: the answers to a keyword of one FAQ type. */
@RunWith(RobolectricTestRunner.class)
public class FaqPresenterTest {

    @Test
    public void findsTheAnswersToAKeyword() {
        TestBackend.get();
        TestUser.preferences();
        List<ModelFAQListResponse> shown = new ArrayList<>();
        FaqPresenter presenter = new FaqPresenter();
        presenter.attachView(new FaqView() {
            @Override
            public void showError(String message) {
                // An error reaching the view fails the test at once, with the message it carried.
                throw new AssertionError(message);
            }

            @Override
            public void showFaqList(ModelFAQListResponse response) {
                shown.add(response);
            }
        });

        presenter.searchFaqs("dropzone", "1");

        // The result can arrive after searchFaqs returns, so the test polls until a list has been
        // shown.
        Ui.until(() -> !shown.isEmpty());
        assertEquals(1, shown.get(0).getFaqMaster().size());
        assertEquals("What is a dropzone?", shown.get(0).getFaqMaster().get(0).getQuestion());
    }
}
