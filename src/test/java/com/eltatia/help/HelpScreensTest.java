/*
 * Walks the help screens under Robolectric, with StubServer started once for the class. The tests
 * cover: the language chooser starting image help, the image and video topic lists, a topic
 * opening its nested list, a video row opening ScreenVideosHelp with the video's URL, and
 * ScreenImagesHelp opening at a given page. Topic lists fill asynchronously, so each test awaits
 * an adapter, and sometimes an item count, before laidOut sizes the RecyclerView so that view
 * holders exist for findViewHolderForAdapterPosition.
 */
package com.eltatia.help;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltatia.R;
import com.eltatia.adapters.ExpandableImageRecyclerDataAdapter;
import com.eltatia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    /**
     * Application context used to build the intents that start the help activities.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void chosenLanguageGoesToImageHelp() {
        // setup takes the activity through its lifecycle to resumed, so its views can be found and
        // clicked.
        SelectHelpActivity activity = Robolectric.buildActivity(SelectHelpActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_language)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper. Idling delivers them, so the
        // chosen language is recorded before the click reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 1 of the language spinner is expected to come through as lang "English" with type
        // "image".
        activity.findViewById(R.id.screen_view_layout).performClick();
        // The shadow records started intents instead of launching them. getNextStartedActivity
        // removes and returns the oldest one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandableImageHelpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("type"));
        assertEquals("English", next.getStringExtra("lang"));
    }

    @Test
    public void imageHelpListsTheLanguagesScreens() throws Exception {
        // The same extras SelectHelpActivity puts in, as checked in the first test.
        Intent intent = new Intent(context, ExpandableImageHelpActivity.class).putExtra("type", "image").putExtra("lang", "English");
        ExpandableImageHelpActivity activity = Robolectric.buildActivity(ExpandableImageHelpActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_help);
        // The list fills asynchronously. The test waits until the adapter is set and holds two
        // topics.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // a topic opens to its images, each named (the adapter names the PNG ones)
        View topic = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        // Tapping the topic name expands it. Its nested child list needs its own layout before its
        // rows exist.
        topic.findViewById(R.id.tv_parentName).performClick();
        RecyclerView images = laidOut(topic.findViewById(R.id.ll_child_items));
        // The first image row of the first topic shows the file name.
        assertEquals("help_order_1", ((TextView) images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtContinent)).getText().toString());
    }

    /** A topic whose Files array is empty (getHelpDataList allows it) opens to no images, not to the topic bound before it. */
    @Test
    public void aTopicWithoutImagesOpensToNone() throws Exception {
        Intent intent = new Intent(context, ExpandableImageHelpActivity.class).putExtra("type", "image").putExtra("lang", "English");
        ExpandableImageHelpActivity activity = Robolectric.buildActivity(ExpandableImageHelpActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_help);
        // Only the adapter is awaited, because it is replaced right away with the two topics built
        // below.
        await(() -> list.getAdapter() != null);
        // The first topic has one PNG file. The second has an empty list, which is the case under
        // test.
        Files image = new Files();
        image.setFileName("help_order_1");
        image.setFileURL("https://api.fieldsales.example/Template/help_order_1.png");
        image.setFileExtension(".png");
        HelpVideoBean withImage = new HelpVideoBean();
        withImage.setPageName("Taking an order");
        withImage.setFilesArrayList(new ArrayList<>(Collections.singletonList(image)));
        HelpVideoBean withoutImages = new HelpVideoBean();
        withoutImages.setPageName("Adding a client");
        withoutImages.setFilesArrayList(new ArrayList<>());
        ArrayList<HelpVideoBean> topics = new ArrayList<>(Arrays.asList(withImage, withoutImages));
        // The new adapter binds the two topics in order, so position 1 is the topic without
        // images.
        list.setAdapter(new ExpandableImageRecyclerDataAdapter(activity, topics));

        // Laying out binds position 0 first, so the empty topic is bound after a topic that has an
        // image.
        View topic = laidOut(list).findViewHolderForAdapterPosition(1).itemView;
        topic.findViewById(R.id.tv_parentName).performClick();
        RecyclerView images = laidOut(topic.findViewById(R.id.ll_child_items));
        // Zero children after layout means the nested list drew no rows.
        assertEquals(0, images.getChildCount());
    }

    /** As SelectHelpActivity starts it: the language's video topics; a topic opens to its videos, a video plays in ScreenVideosHelp. */
    @Test
    public void videoHelpPlaysTheChosenVideo() throws Exception {
        Intent intent = new Intent(context, ExpandableVideoHelpActivity.class).putExtra("type", "video").putExtra("lang", "English");
        ExpandableVideoHelpActivity activity = Robolectric.buildActivity(ExpandableVideoHelpActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_help);
        // The video list for English is expected to hold exactly one topic.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View topic = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Taking an order", ((TextView) topic.findViewById(R.id.tv_parentName)).getText().toString());
        topic.findViewById(R.id.tv_parentName).performClick();
        RecyclerView videos = laidOut(topic.findViewById(R.id.ll_child_items));
        assertEquals(View.VISIBLE, videos.getVisibility());
        // Tapping the first video row's text is what starts the player. The intent is captured by
        // the shadow on the next line.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtContinent).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenVideosHelp.class.getName(), play.getComponent().getClassName());

        // The player is built from the captured intent, so it gets the same extras the list put
        // in.
        ScreenVideosHelp player = Robolectric.buildActivity(ScreenVideosHelp.class, play).setup().get();
        // Runs work posted during setup before the video view is examined.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VideoView video = player.findViewById(R.id.videoView);
        // The video URI is set asynchronously. The test waits until the shadow has recorded one,
        // then compares it.
        await(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://api.fieldsales.example/Template/help_order.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void imageHelpOpensAtTheTappedImage() {
        // Two files; the pager is expected to get one page for each.
        ArrayList<Files> files = new ArrayList<>();
        for (String name : new String[]{"help_order_1", "help_order_2"}) {
            Files file = new Files();
            file.setFileName(name);
            file.setFileURL("https://api.fieldsales.example/Template/" + name + ".png");
            files.add(file);
        }
        // as ExpandableImageHelpSubCategoryAdapter starts it for the second row
        Intent intent = new Intent(context, ScreenImagesHelp.class).putParcelableArrayListExtra("arrayImage", files).putExtra("position", 1);
        ScreenImagesHelp activity = Robolectric.buildActivity(ScreenImagesHelp.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.container_help);
        // Two files give two pages, and the current item is the requested position.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Lays a RecyclerView out so its rows are bound, and returns the same list so calls can be
     * chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        // A measure spec of 0 has the UNSPECIFIED mode with size 0, so the list measures without
        // limits.
        list.measure(0, 0);
        // A 1000 by 2000 area is enough for every row in these tests to be attached, and therefore
        // to have a view holder.
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
