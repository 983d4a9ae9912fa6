/*
 * Checks that each listed layout is known to the generated data-binding mapper under its real
 * layout resource id, and that inflating it gives a binding whose view fields are all set. One
 * launched MainActivity serves only as the context and inflater. Each name goes through three
 * steps: the mapper's tag lookup, a plain inflate handed to the mapper, and a DataBindingUtil
 * inflate. The two bindings must be of the same class.
 */
package com.pelvelin.compressvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Layout names without the "layout/" prefix and "_0" suffix that the mapper's tag keys carry.
     */
    private static final String[] LAYOUTS = {"activity_audio_player", "activity_collection", "activity_compress",
            "activity_convert_screen", "activity_extract_mp3", "activity_main", "activity_media_player",
            "activity_pro_version", "activity_saved_audio_player", "activity_saved_video_player", "activity_settings",
            "activity_speed_up", "activity_splash", "activity_split_video", "activity_video_pick", "custom_spinner_items",
            "dialog_cancel", "dialog_delete", "dialog_extract_name", "dialog_quality", "dialog_resolution", "fragment",
            "layout_pro_version", "row_audio", "row_audio_fragment", "row_resolution", "row_video", "row_video_albums",
            "row_video_fragment", "toolbar"};

    @Test
    public void eachMappedLayoutInflatesWithItsBindingAndBoundViews() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (String name : LAYOUTS) {
            // An unknown tag comes back as 0, which the next assertion reports under the layout's
            // name.
            int id = mapper.getLayoutId("layout/" + name + "_0");
            assertNotEquals(name, 0, id);
            assertEquals(name, activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), id);

            // The mapper gets the root of a plain inflate, so the tag-to-class path is checked
            // apart from DataBindingUtil.
            ViewDataBinding mapped = mapper.getDataBinder(null, inflater.inflate(id, null, false), id);
            assertNotNull(name, mapped);
            // The class name is derived from the layout name, e.g. "row_video_albums" must give
            // RowVideoAlbumsBindingImpl.
            assertEquals(name, camel(name) + "BindingImpl", mapped.getClass().getSimpleName());

            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            assertSame(name, mapped.getClass(), binding.getClass());
            binding.executePendingBindings();
            // The walk climbs from the Impl class through the generated binding base class and
            // stops before ViewDataBinding, so the Impl's own fields and the base class's view
            // fields are both checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Static fields and fields that are neither views nor bindings are skipped, so
                    // only views and included bindings must be non-null.
                    if (Modifier.isStatic(f.getModifiers()) || !(View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType()))) continue;
                    f.setAccessible(true);
                    assertNotNull(name + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    /**
     * Turns a snake_case name into PascalCase, e.g. "dialog_extract_name" gives
     * "DialogExtractName". Each part between underscores must be non-empty.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        return out.toString();
    }
}
