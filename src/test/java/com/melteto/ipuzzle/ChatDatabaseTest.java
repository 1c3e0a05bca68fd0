/*
 * Checks the city chat table's DAO against rows stored in the app's own database, reached through
 * ChatDBUtils as the screens reach it. The single test fills the table with 510 shown rows and one
 * unshown row, then checks in order the newest-ten query, the per-type query, the by-state query,
 * marking one row received, and the trim that keeps only the newest ten shown rows.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;

import com.melteto.ipuzzle.bean.sql.CityMsgInfo;
import com.melteto.ipuzzle.bean.sql.CityMsgInfoDao;
import com.melteto.ipuzzle.utils.ChatDBUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city chat's stored rows, as CityChatActivity and MainFragment query them (the database is
 * the app's own, through ChatDBUtils).
 */
public class ChatDatabaseTest extends AppTestBase {

    /**
     * Builds a row whose user name and content both come from the id, so any row can be told apart
     * by its id alone.
     */
    private static CityMsgInfo row(int id, int chatType, int state) {
        CityMsgInfo info = new CityMsgInfo();
        info.setId(id);
        info.setUserName("user" + id);
        info.setChatContent("message " + id);
        info.setChatType(chatType);
        info.setState(state);
        return info;
    }

    private static List<Integer> ids(List<CityMsgInfo> rows) {
        List<Integer> ids = new ArrayList<>();
        for (CityMsgInfo info : rows) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void aReturningUserGetsTheNewestTenShownRowsOldestFirstAndTheTrimDropsTheOldestFiveHundred() {
        CityMsgInfoDao dao = ChatDBUtils.getInstance(RuntimeEnvironment.getApplication()).cityMsgInfoDao();
        for (int id = 1; id <= 510; id++) {
            // Every hundredth id gets chat type 3, so ids 100, 200, 300, 400 and 500 are type 3
            // and the other 505 are type 1.
            dao.insert(row(id, id % 100 == 0 ? 3 : 1, 1));
        }
        // The one unshown row (state 0), also type 3; its id is above all the others.
        dao.insert(row(2000, 3, 0));

        assertEquals(Arrays.asList(501, 502, 503, 504, 505, 506, 507, 508, 509, 510), ids(dao.getNewHbList()));
        // Five shown type-3 rows plus row 2000 make 6, so this query does not filter on state.
        assertEquals(6, dao.getHbList(3).size());
        assertEquals(510, dao.getAllByState(1).size());

        // Row 500 is marked received and then read back by both lookups.
        dao.updateCityMsgInfoById(500);
        assertEquals(1, dao.queryCityMsgInfoById(500).getHbIsReceive());
        assertEquals(500, dao.queryCityMsgInfo(500).getId());

        // 510 shown rows minus the oldest 500 leaves 501 to 510; the unshown row 2000 is still
        // there afterwards.
        dao.deleteMoreData();
        List<CityMsgInfo> shown = dao.getAllByState(1);
        assertEquals(10, shown.size());
        assertEquals(501, shown.get(0).getId());
        assertEquals(2000, dao.getAllByState(0).get(0).getId());
    }
}
