/*
 * Drives the applet through JUnit on the event thread, finding its dialogs by title prefix and
 * pressing their buttons by label, then checks the fields and labels they leave behind. start
 * builds and initializes a fresh applet and returns the dialog it opened; click queues a press and
 * returns at once, so the test thread can await and answer whatever the press opens. Every window
 * is disposed after each test, and the last three tests call the model classes directly.
 */
package sydalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// Runs the applet as sydalor_2 joins it, under a display (xvfb-run), answering its dialogs as a user would.
public class BuyAFlatTest {
    /**
     * Set by start on the event thread; tests use it to check that the dialog's controls sit
     * inside this applet.
     */
    sydalor_2 applet;

    interface Step { void run() throws Exception; }

    /**
     * Blocks until the step ends on the event thread; checked exceptions are wrapped to leave the
     * Runnable, and invokeAndWait passes any failure, assertions included, back to the test thread
     * inside InvocationTargetException.
     */
    static void edt(Step step) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try { step.run(); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    My_Dialog start() throws Exception {
        // Windows open before init are remembered so only a My_Dialog opened by this init is
        // returned; null if none opens, the last listed if several do.
        List<Window> before = Arrays.asList(Window.getWindows());
        My_Dialog[] found = new My_Dialog[1];
        edt(() -> {
            applet = new sydalor_2();
            applet.init();
            for (Window w : Window.getWindows())
                if (w instanceof My_Dialog && !before.contains(w)) found[0] = (My_Dialog) w;
        });
        return found[0];
    }

    /**
     * Polls every 50 ms, at most 200 times (about 10 seconds), returning the first showing dialog
     * in Window.getWindows order whose title starts with any prefix; fail throws, so the final
     * return is never reached.
     */
    static Dialog await(String... titles) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                for (String title : titles)
                    if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().startsWith(title))
                        return (Dialog) w;
            Thread.sleep(50);
        }
        fail("no dialog " + Arrays.toString(titles));
        return null;
    }

    /**
     * Depth-first search for the first button whose text matches exactly, inside nested containers
     * too; null when none matches, so press then throws on the event thread.
     */
    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    static void press(Dialog dialog, String text) throws Exception {
        edt(() -> button(dialog, text).doClick());
    }

    /**
     * Unlike press, this doesn't wait, so a dialog the click opens can still be answered from the
     * test thread.
     */
    static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static double choose(Calc calc, Choice choice, int item) throws Exception {
        double[] goodness = new double[1];
        edt(() -> {
            // Choice.select fires no item event, so one is dispatched by hand to make the listener
            // recompute the "Goodness: " label parsed below.
            choice.select(item);
            choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(item), ItemEvent.SELECTED));
            goodness[0] = Double.parseDouble(calc.gerumas.getText().substring("Goodness: ".length()));
        });
        return goodness[0];
    }

    @After
    public void closeWindows() throws Exception {
        // Also clears dialogs left open by a failed test, so the next test's title searches and
        // new-window check see only its own windows.
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    @Test
    public void startShowsTheWeightsAndModelDefaults() throws Exception {
        My_Dialog d = start();
        edt(() -> {
            assertEquals("Buy A Flat", d.getTitle());
            assertTrue(SwingUtilities.isDescendingFrom(d.A1Value, applet));
            assertTrue(SwingUtilities.isDescendingFrom(d.CalculateButton, applet));
            // Eight weights of 5 plus three percentages of 20 make the total of 100.
            for (String w : new String[] {d.A1Value.getText(), d.A2Value.getText(), d.A3Value.getText(), d.A4Value.getText(),
                    d.K1Value.getText(), d.K2Value.getText(), d.K3Value.getText(), d.K4Value.getText()})
                assertEquals("5", w);
            assertEquals("20", d.BalconyPerc.getText());
            assertEquals("20", d.TelPerc.getText());
            assertEquals("20", d.IspPerc.getText());
            assertEquals("100", d.BendrasPerc.getText());
            assertEquals("0.21", d.PirkIsp.getText());
            assertEquals("0.01", d.goodnessDistr.getText());
            assertEquals("85", d.matchField.getText());
            assertEquals("-0.01", d.Trend.getText());
            assertFalse(d.GraphButton.isEnabled());
        });
    }

    @Test
    public void percentageRescalesToHundredAndMatchAbove100IsRefused() throws Exception {
        My_Dialog d = start();
        edt(() -> d.A1Value.setText(""));
        click(d.percButton);
        press(await("Warning"), "OK");
        edt(() -> {
            // 0+15+20+60 = 95 is rescaled: 5 -> 5, 20 -> 21, and First takes what is left to 100
            assertEquals("2", d.A1Value.getText());
            assertEquals("5", d.A2Value.getText());
            assertEquals("21", d.BalconyPerc.getText());
            assertEquals("100", d.BendrasPerc.getText());
            // A match above 100 must be refused with an Error dialog before any Calc is made, so
            // n_data stays null.
            d.matchField.setText("120");
        });
        click(d.CalculateButton);
        press(await("Error"), "OK");
        edt(() -> {
            assertNull(d.n_data);
            assertFalse(d.GraphButton.isEnabled());
        });
    }

    @Test
    public void calculateBuysTheAcceptedFlatAndShowsTheResults() throws Exception {
        My_Dialog d = start();
        click(d.CalculateButton);
        // The first offer is accepted; another may follow and is cancelled, so either title is
        // awaited before Results.
        press(await("Buy a Flat"), "Yes");
        Dialog next = await("Buy a Flat", "Results");
        if (next.getTitle().equals("Buy a Flat")) press(next, "Cancel");
        RezultatasDialog results = (RezultatasDialog) await("Results");
        edt(() -> {
            // The left panel's first child is the best buy, expected to be flat 8, with numeric
            // labels padded by one leading space.
            Rezultatas best = (Rezultatas) results.leftPanel.getComponent(0);
            assertEquals("Best Buy", best.heading.getText());
            assertEquals(Arrays.asList(" 8", " 5", " 3", "Yes", "Yes", " 9"), Arrays.asList(best.flatNo.getText(),
                    best.floor.getText(), best.rooms.getText(), best.balcony.getText(), best.telephone.getText(), best.impression.getText()));
            assertEquals(1, results.res.length);
            Rezultatas bought = results.res[0];
            assertEquals("Bought", bought.heading.getText());
            // The bought flat isn't fixed, so its labels are checked against the model flat whose
            // number the panel shows, padding trimmed before parsing.
            OneFlat flat = d.Flats.Flats[Integer.parseInt(bought.flatNo.getText().trim())];
            assertEquals(" " + flat.Floor, bought.floor.getText());
            assertEquals(" " + flat.RoomsCount, bought.rooms.getText());
            assertEquals(flat.Balcony != 0 ? "Yes" : "No", bought.balcony.getText());
            assertEquals(flat.Telefon != 0 ? "Yes" : "No", bought.telephone.getText());
            assertEquals(" " + flat.Impression, bought.impression.getText());
            assertTrue(d.GraphButton.isEnabled());
        });
    }

    @Test
    public void trendIsClampedAndClosingTheOfferStopsWithNothingBought() throws Exception {
        My_Dialog d = start();
        // A trend of 0.5 brings a Warning, and both the field and d_trend become 0.02 before the
        // offer opens.
        edt(() -> d.Trend.setText("0.5"));
        click(d.CalculateButton);
        press(await("Warning"), "OK");
        Dialog offer = await("Buy a Flat");
        // Closing the offer window instead of pressing a button must end the run with nothing
        // bought, leaving only the best-buy panel.
        edt(() -> offer.dispatchEvent(new WindowEvent(offer, WindowEvent.WINDOW_CLOSING)));
        RezultatasDialog results = (RezultatasDialog) await("Results");
        edt(() -> {
            assertEquals(0, results.res.length);
            assertEquals(1, results.leftPanel.getComponentCount());
            assertEquals("0.02", d.Trend.getText());
            assertEquals(0.02, d.d_trend, 0);
        });
    }

    @Test
    public void editingTheOfferedFlatRecomputesItsGoodness() throws Exception {
        My_Dialog d = start();
        edt(() -> {
            // Raising A3 by 20 and cutting the impression percentage by 20 keeps the total at 100
            // (40 + 20 + 20 + 20 + 0), so no warning is awaited, and each 0.20 step checked below
            // is 20 points over 100.
            d.A3Value.setText("25");
            d.IspPerc.setText("0");
        });
        click(d.CalculateButton);
        Dialog offer = await("Buy a Flat");
        Calc[] calc = new Calc[1];
        edt(() -> calc[0] = d.n_data);
        // Each pair of choose calls measures one change on the offered flat: balcony item 1 over
        // item 0, then floor item 2 over item 3.
        double withBalcony = choose(calc[0], calc[0].balcon, 1);
        assertEquals(0.20, withBalcony - choose(calc[0], calc[0].balcon, 0), 1e-9);
        double other = choose(calc[0], calc[0].flo, 3);
        assertEquals(0.20, choose(calc[0], calc[0].flo, 2) - other, 1e-9);
        press(offer, "Cancel");
    }

    @Test
    public void graphShowsTheCalculation() throws Exception {
        My_Dialog d = start();
        click(d.CalculateButton);
        press(await("Buy a Flat"), "Cancel");
        await("Results");
        edt(() -> d.GraphButton.doClick());
        Dialog dialog = await("Number of flats: ");
        edt(() -> {
            assertEquals("Number of flats: " + d.n_data.groomsNum, dialog.getTitle());
            Graph graph = (Graph) ((javax.swing.JDialog) dialog).getContentPane().getComponent(0);
            // The first 50 impressions are held with the trend added back and halved: impression
            // 0.3 at i = 10 with trend -0.01 is stored as (0.3 - 0.1) / 2 = 0.1.
            for (int i = 0; i < 50; i++)
                assertEquals(d.n_data.impr[i], graph.br_impr[i] * 2 - d.d_trend * i, 1e-9);
        });
        // the lines of every bought flat, without the smoothed curve, when each flat was bought
        Graph lines = new Graph(1, 2, 0);
        // Painting two flats of two points each onto a 500 by 500 off-screen image needs no
        // window; the test passes if paint throws nothing.
        lines.setShowData(1, true, Color.black);
        lines.setShowData(4, true, Color.green);
        lines.setShowData(6, false);
        lines.setBrideData(new double[2]);
        lines.setGroomData(new double[2]);
        lines.setBrideImpr(new double[2]);
        lines.setNum(2);
        lines.setAllBrideData(new double[2][2], 2);
        lines.paint(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    @Test
    public void goodnessTakesTheWeightsOfTheFloorCategoryAndRooms() {
        // Read against these weights, each expected goodness is one weight from the first group
        // plus one from the second, over 100: 1 + 10 gives 0.11.
        Parms p = new Parms(0, 1, 2, 3, 4, 0, 10, 20, 30, 40, 100, 200, 1000);
        OneFlat f = new OneFlat();
        f.SetData(5, 1, 1, 0, 0, 0);
        assertEquals(0.11, f.GetGoodness(p), 1e-9);
        f.SetData(5, 2, 2, 0, 0, 0);
        assertEquals(0.22, f.GetGoodness(p), 1e-9);
        f.SetData(5, 5, 3, 0, 0, 0);
        assertEquals(0.33, f.GetGoodness(p), 1e-9);
        f.SetData(9, 4, 4, 0, 0, 0);
        assertEquals(0.44, f.GetGoodness(p), 1e-9);
        f.SetData(1, 1, 1, 0, 0, 0);   // the top floor takes the Upper weight, even the first
        assertEquals(0.13, f.GetGoodness(p), 1e-9);
        f.SetData(5, 3, 1, 1, 1, 5);   // balcony, telephone and a tenth of the impression weight a point
        assertEquals(8.14, f.GetGoodness(p), 1e-9);
    }

    @Test
    public void impressionsAndThresholdsStayValidForAnyNumberOfFlats() {
        Random random = new Random(1);
        for (int i = 0; i < 10000; i++) {
            // The fixed seed makes the 10000 draws repeatable; each must lie within 1 of 0.3.
            double impression = new Gauss().nextGauss(0.01, 0.3, 0, random);
            assertTrue(impression + "", Math.abs(impression - 0.3) < 1);
        }
        Flat flats = new Flat(100);
        for (OneFlat flat : flats.Flats) flat.SetData(5, 2, 1, 0, 0, 3);
        // With all 100 flats alike, element 99 of the returned array must equal the 0.5 passed in,
        // exactly.
        Calc calc = new Calc(null);
        calc.init(100, 0.01, 0.21, 0.01, 0.01, flats, new Parms(25, 5, 5, 5, 5, 25, 5, 5, 5, 5, 20, 20, 20), 0.1, 0.85, 0);
        assertEquals(0.5, calc.Calc_bride_next(0, 0, 0.5)[99], 0);
    }
}
