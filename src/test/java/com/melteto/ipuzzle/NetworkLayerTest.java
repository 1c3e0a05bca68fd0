package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetworkLayerTest extends AppTestBase {

    /** Keeps what the presenter hands to its view. */
    static class RecordingView implements IBaseView<Object> {
        /**
         * Success and error are kept apart, so a test can check that only one of them was set.
         */
        Object success;
        Throwable error;
        boolean progressShown;

        public void showProgress() {
            progressShown = true;
        }

        public void dismissProgress() {
        }

        public void loadDataError(Throwable throwable) {
            error = throwable;
        }

        public void loadDataSuccess(Object o) {
            success = o;
        }
    }

    @Test
    public void deviceLoginReachesTheViewWithTheUserTheServerMade() {
        RecordingView view = new RecordingView();
        new UserInfoPresenterImp(view, RuntimeEnvironment.getApplication())
                .wxLogin("imei-1", "oaid-1", "imitate-1", "", "", "1001", "1", "ipuzzle", "", "");
        // Ends on either result, so a failure shows up in the assertions rather than as a timeout.
        waitFor(() -> view.success != null || view.error != null);

        // The presenter shows progress before the answer arrives.
        assertTrue(view.progressShown);
        UserInfoRet ret = (UserInfoRet) view.success;
        assertEquals(1, ret.getCode());
        assertNotNull(ret.getData().getUserInfo().getId());
        // A user made by device login is not yet bound to WeChat (0).
        assertEquals(0, ret.getData().getUserInfo().getBindWechat());
        // The server keeps each request it received by path; the first login request carried the
        // IMEI passed in.
        assertEquals("imei-1", server.received("v1.user/imeiLogin").get(0).get("imei"));
    }

    @Test
    public void aServerErrorReachesTheErrorPath() {
        // From here on the server answers this path with a failure.
        server.failPath("v1.user/imeiLogin");
        RecordingView view = new RecordingView();
        new UserInfoPresenterImp(view, RuntimeEnvironment.getApplication())
                .wxLogin("imei-1", "oaid-1", "imitate-1", "", "", "1001", "1", "ipuzzle", "", "");
        waitFor(() -> view.success != null || view.error != null);

        // The error reached the view and no success was delivered alongside it.
        assertNotNull(view.error);
        assertNull(view.success);
    }
}
