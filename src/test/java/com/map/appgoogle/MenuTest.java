package com.map.appgoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MenuTest {
    @Test
    public void menuStartsWithThePlaceTypes() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        Spinner types = (Spinner) menu.findViewById(R.id.cbCategoriaStore);
        assertEquals(97, types.getCount());
        assertEquals("establishment", types.getItemAtPosition(0));
        assertEquals("zoo", types.getItemAtPosition(96));
        assertTrue(Menu.STCategoriaStore.size() == 97);
    }
}
