/*
 * Saves an MWUser with ObjectPreference, reads it back by class and checks each field, then clears
 * it and expects null.
 */
package com.cyririo.repository.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.cyririo.repository.entity.MWUser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs with a plain Application, so the app's own application class is not started for
 * this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectPreferenceTest {

    @Test
    public void savedUserIsReadBackAndGoneAfterClear() {
        Context context = RuntimeEnvironment.getApplication();
        // The user comes from JSON through Gson, so only id, nickname and mobile are set.
        MWUser user = new Gson().fromJson("{\"id\":7,\"nickname\":\"cook\",\"mobile\":\"13800000000\"}", MWUser.class);

        ObjectPreference.saveObject(context, user);
        MWUser read = ObjectPreference.getObject(context, MWUser.class);
        assertEquals(7, read.getId());
        assertEquals("cook", read.getNickname());
        assertEquals("13800000000", read.getMobile());

        ObjectPreference.clearObject(context, MWUser.class);
        assertNull(ObjectPreference.getObject(context, MWUser.class));
    }
}
