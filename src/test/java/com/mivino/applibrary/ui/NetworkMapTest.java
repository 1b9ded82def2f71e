/*
 * Opens the network map of a three-node mesh from the main menu. It collects the node icons, which
 * are the views in the relative container tagged with an AccessPointDevice, and checks that there
 * are three of them and that every node's name appears on screen. It also checks that the map view
 * paints enough pixels to show links. It then taps the second node's icon to open its detail
 * screen and uses the add-node menu item to start the setup screen in second-node mode. mapView
 * and drawnPixels serve the link check.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.accesspoint.AccessPointNode;
import standin.accesspoint.AccessPointStandIn;

/** The network map of a three-node mesh, opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkMapTest {

    @Test
    public void drawsEveryNodeWithItsLinksAndOpensANodeAndTheAddNodeSetup() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            NetworkMapActivity map = AppHost.openFromMainMenu(R.id.myNetworkMap);
            AppHost.run(1000);
            AppHost.screenshot(map, "network-map");

            List<String> texts = AppHost.texts(map);
            List<ImageView> nodes = new ArrayList<>();
            ViewGroup relative = (ViewGroup) map.findViewById(R.id.relativeContainer);
            // Only children tagged with an AccessPointDevice are node icons; any other child of
            // the container is skipped.
            for (int i = 0; i < relative.getChildCount(); i++) {
                if (relative.getChildAt(i).getTag() instanceof AccessPointDevice) {
                    nodes.add((ImageView) relative.getChildAt(i));
                }
            }
            // Three icons, matching the three nodes passed to startMesh.
            assertEquals(3, nodes.size());
            for (AccessPointNode node : mesh.nodes()) {
                assertTrue(texts + " names " + node.name(), texts.contains(node.name()));
            }
            // More than 1000 painted pixels is the threshold taken as evidence that the links were
            // drawn; an empty map view paints none.
            assertTrue("links are drawn", drawnPixels(mapView(map)) > 1000);

            AccessPointNode second = mesh.node(1);
            ImageView secondIcon = null;
            // The icon is matched by serial; if none matches, secondIcon stays null and the click
            // below throws.
            for (ImageView icon : nodes) {
                if (((AccessPointDevice) icon.getTag()).getSerialNumber().equals(second.serial())) {
                    secondIcon = icon;
                }
            }
            secondIcon.performClick();
            Activity detail = AppHost.next(5000);
            assertTrue(detail instanceof NodeDetailActivity);
            assertTrue(AppHost.texts(detail).contains(second.serial()));

            AppHost.menu(map, R.id.addNewNode);
            Intent setup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SetupSolutionPackActivity.class.getName(), setup.getComponent().getClassName());
            // The secondNodeSetup extra is compared as the string "true", not as a boolean extra.
            assertEquals("true", setup.getStringExtra("secondNodeSetup"));
        } finally {
            mesh.stop();
        }
    }

    /**
     * Searches only the container's direct children for the first MapView and fails the test if
     * there is none.
     */
    private static MapView mapView(Activity map) {
        ViewGroup container = (ViewGroup) map.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof MapView) {
                return (MapView) container.getChildAt(i);
            }
        }
        throw new AssertionError("no map view");
    }

    private static int drawnPixels(View view) {
        // The bitmap has the view's laid-out size; Bitmap.createBitmap throws if either dimension
        // is zero, so the view must have been measured first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The unsigned shift keeps only the alpha byte, so colour is ignored: 0x80FF0000
                // >>> 24 is 0x80 and counts, while 0x00FFFFFF >>> 24 is 0 and does not.
                if ((bitmap.getPixel(x, y) >>> 24) != 0) {
                    drawn++;
                }
            }
        }
        return drawn;
    }
}
