package com.valrevan.satup.ui.settings.targetcolleges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollegeLoaderTest {
    @Test
    public void readsTheBundledCollegesOnce() {
        List<College> colleges = new CollegeLoader().loadColleges(RuntimeEnvironment.getApplication());
        assertNotNull(colleges);
        College first = colleges.get(0);
        assertEquals(1, first.getId());
        assertEquals("Arizona State University", first.getName());
        assertEquals("Tempe, AZ", first.getLocation());
        assertEquals(35, colleges.size());
    }
}
