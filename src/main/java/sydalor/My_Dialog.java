/*
 * Shows a dialog that gathers percentage weights and numeric parameters, scales the weights so
 * they total 100, and runs a calculation over a fixed set of fifty flats. The constructor builds
 * the layout in jbInit, then initControls fills in defaults and sends all three buttons to one
 * dispatcher, events. Percentage only rescales the weight fields. Calculate rescales them, checks
 * the match value, loads the flat data, passes everything to a new Calc and opens RezultatasDialog
 * with the matched flats. Graph stays disabled until a Calculate run has left n_data set, because
 * DrawGraphics reads its results from that object and from the grooms and d_trend fields.
 */
package sydalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class My_Dialog extends JDialog
{
    JPanel rightPanel = new JPanel();
    JButton percButton = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridLayout gridLayout1 = new GridLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    /**
     * Kept hidden by initControls and never read, so it plays no part in the percentage totals.
     */
    JTextField AukstasPerc = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField A1Value = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField A2Value = new JTextField();
    JLabel Uppermost = new JLabel();
    JTextField A3Value = new JTextField();
    JLabel Others = new JLabel();
    JTextField A4Value = new JTextField();
    JLabel jLabel7 = new JLabel();
    JTextField KambSkPerc = new JTextField();
    JLabel jLabel8 = new JLabel();
    JTextField K1Value = new JTextField();
    JLabel jLabel9 = new JLabel();
    JTextField K2Value = new JTextField();
    JLabel jLabel10 = new JLabel();
    JTextField K3Value = new JTextField();
    JLabel jLabel11 = new JLabel();
    JTextField K4Value = new JTextField();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JTextField BalconyPerc = new JTextField();
    JTextField TelPerc = new JTextField();
    JLabel jLabel14 = new JLabel();
    JTextField IspPerc = new JTextField();
    /**
     * Shows the raw sum of the eleven weight fields first, then the total after rescaling, which
     * RecalcPerc forces to 100.
     */
    JTextField BendrasPerc = new JTextField();
    JLabel jLabel15 = new JLabel();
    JTextField PirkIsp = new JTextField();
    JLabel jLabel16 = new JLabel();
    JTextField WaitCost = new JTextField();
    JLabel jLabel17 = new JLabel();
    JTextField DivCost = new JTextField();
    JLabel jLabel20 = new JLabel();
    JTextField Trend = new JTextField();
    /**
     * Reloaded with the same fixed data at the start of every Calculate, so repeated runs always
     * start from identical flats.
     */
    Flat Flats = new Flat(50);
    /**
     * Number of flats passed to Calc.init and used for the Graph and its array sizes; it must
     * agree with the fifty entries, 0 through 49, that Calculate fills.
     */
    int grooms = 50;
    /**
     * Set by Calculate from the text fields; d_trend is also read later by DrawGraphics.
     */
    double d_groom;
    double d_bride;
    double waiting;
    double divorce;
    double d_trend;
    /**
     * Stays null until a Calculate run gets past the RecalcPerc check; events only enables Graph
     * when it is set.
     */
    Calc n_data;
    JPanel leftPanel = new JPanel();
    JApplet m_Parent = null;
    JButton CalculateButton = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton GraphButton = new JButton();
    JLabel jLabel18 = new JLabel();
    JTextField goodnessDistr = new JTextField();
    JLabel jLabel19 = new JLabel();
    JTextField matchField = new JTextField();

    /**
     * Any exception from building the controls is printed, and the dialog is left in whatever
     * state it reached; the title set here replaces the empty one set inside jbInit.
     */
    public My_Dialog(JApplet parent) {
        try
        {
            jbInit();
            initControls();
            setTitle("Buy A Flat");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Positions each component by gridx and gridy, so the order of the add calls below does not
     * change where anything lands. Every setColumns call has to come before pack, because pack
     * sizes the dialog from the preferred widths those column counts produce.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(new BorderLayout());
        rightPanel.setLayout(gridBagLayout1);
        rightPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        percButton.setToolTipText("Percentage");
        percButton.setActionCommand("Percentage");
        percButton.setText("Percentage");
        percButton.setVerticalAlignment(SwingConstants.TOP);
        percButton.setVerticalTextPosition(SwingConstants.TOP);
        setTitle("");
        gridLayout1.setColumns(2);
        leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
        leftPanel.setBorder(BorderFactory.createRaisedBevelBorder());
        jLabel2.setText("Select weight  making total 100");
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        jLabel3.setText("%");
        jLabel4.setText("Floor");
        AukstasPerc.setMinimumSize(new Dimension(40, 21));
        AukstasPerc.setColumns(4);
        jLabel5.setText("First");
        A1Value.setColumns(3);
        jLabel6.setText("Second");
        A2Value.setColumns(3);
        Uppermost.setText("Upper");
        A3Value.setColumns(3);
        Others.setText("Others");
        A4Value.setColumns(3);
        jLabel7.setText("Number Of Rooms");
        KambSkPerc.setColumns(4);
        jLabel8.setText("One");
        K1Value.setColumns(3);
        jLabel9.setText("Two");
        K2Value.setColumns(3);
        jLabel10.setText("Three");
        K3Value.setColumns(3);
        jLabel11.setText("Four");
        K4Value.setColumns(3);
        jLabel12.setText("Balcony");
        jLabel13.setText("Telephone");
        BalconyPerc.setColumns(3);
        TelPerc.setColumns(3);
        jLabel14.setText("General Impr.");
        IspPerc.setColumns(3);
        BendrasPerc.setColumns(4);
        jLabel15.setText("Distr. of groom goodn.");
        PirkIsp.setColumns(4);
        jLabel16.setText("Waiting Cost");
        WaitCost.setColumns(4);
        jLabel17.setText("Change Cost");
        DivCost.setColumns(4);
        jLabel20.setText("Trend [-0.02;0.02]");
        Trend.setColumns(4);
        CalculateButton.setActionCommand("Calculate");
        CalculateButton.setText("Calculate");
        GraphButton.setActionCommand("Graph");
        GraphButton.setText("Graph");
        jLabel18.setText("Distr. of buy impr.");
        goodnessDistr.setColumns(4);
        jLabel19.setText("Match");
        matchField.setColumns(4);
        // Weight fields use a fixed grid: labels sit in column 0, sometimes spanning two or three
        // columns, and inputs sit in column 3. Each row holds one factor.
        rightPanel.add(jLabel3, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(A1Value, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel6, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 23), 3, 0));
        rightPanel.add(A2Value, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(Uppermost, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(A3Value, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(Others, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(A4Value, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel7, new GridBagConstraints(0, 7, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 10, 10), 0, 0));
        rightPanel.add(KambSkPerc, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel8, new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(K1Value, new GridBagConstraints(3, 8, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel9, new GridBagConstraints(0, 9, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(K2Value, new GridBagConstraints(3, 9, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel10, new GridBagConstraints(0, 10, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(K3Value, new GridBagConstraints(3, 10, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel11, new GridBagConstraints(0, 11, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(K4Value, new GridBagConstraints(3, 11, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel12, new GridBagConstraints(0, 12, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
        rightPanel.add(jLabel13, new GridBagConstraints(0, 13, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(BalconyPerc, new GridBagConstraints(3, 12, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(TelPerc, new GridBagConstraints(3, 13, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel14, new GridBagConstraints(0, 14, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(IspPerc, new GridBagConstraints(3, 14, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(percButton, new GridBagConstraints(0, 15, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0, 0));
        // The total spans rows 15 and 16, beside the Percentage button.
        rightPanel.add(BendrasPerc, new GridBagConstraints(3, 15, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Label spans rows 16 and 17, and its field sits in row 17. The parameter fields follow in
        // rows 18 to 22.
        rightPanel.add(jLabel15, new GridBagConstraints(0, 16, 2, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        rightPanel.add(PirkIsp, new GridBagConstraints(3, 17, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel16, new GridBagConstraints(0, 19, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(WaitCost, new GridBagConstraints(3, 19, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel17, new GridBagConstraints(0, 20, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        rightPanel.add(DivCost, new GridBagConstraints(3, 20, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel18, new GridBagConstraints(0, 18, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        rightPanel.add(goodnessDistr, new GridBagConstraints(3, 18, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel19, new GridBagConstraints(0, 21, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(matchField, new GridBagConstraints(3, 21, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rightPanel.add(jLabel20, new GridBagConstraints(1, 22, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        rightPanel.add(Trend, new GridBagConstraints(3, 22, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Heading and % label share row 0; the hidden floor total spans rows 1 and 2 under the %
        // column.
        rightPanel.add(jLabel2, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8, 0, 6, 0), 0, 0));
        rightPanel.add(AukstasPerc, new GridBagConstraints(3, 1, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(18, 1, 1, 0), 0, 0));
        rightPanel.add(jLabel5, new GridBagConstraints(0, 2, 2, 2, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        rightPanel.add(jLabel4, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 7, 10), 0, 0));
        // Places the inputs in the west region and the two action buttons in the center region,
        // stacked vertically by the BoxLayout.
        getContentPane().add(rightPanel, BorderLayout.WEST);
        leftPanel.add(CalculateButton, null);
        leftPanel.add(GraphButton, null);
        getContentPane().add(leftPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Must run after jbInit, since it changes components that jbInit has already laid out. Calling
     * it a second time would add a second listener to each button.
     */
    public void initControls()
    {
        AukstasPerc.setVisible(false);
        KambSkPerc.setVisible(false);
        // Default weights are eight fields of 5 and three of 20, which add up to 100, so an
        // unchanged form passes through RecalcPerc without a warning.
        BalconyPerc.setText("20");
        TelPerc.setText("20");
        IspPerc.setText("20");
        BendrasPerc.setText("100");
        A1Value.setText("5");
        A2Value.setText("5");
        A3Value.setText("5");
        A4Value.setText("5");
        K1Value.setText("5");
        K2Value.setText("5");
        K3Value.setText("5");
        K4Value.setText("5");
        PirkIsp.setText("0.21");
        WaitCost.setText("0.01");
        DivCost.setText("0.01");
        goodnessDistr.setText("0.01");
        matchField.setText("85");
        Trend.setText("-0.01");
        // Graph has no data to draw until a Calculate run succeeds; events turns it on once n_data
        // is set.
        GraphButton.setEnabled(false);

        // All three listeners delegate to events, which picks the action from the button's command
        // string.
        percButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event)
            {
                events(event);
            }
        });
        CalculateButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event)
            {
                events(event);
            }
        });
        GraphButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent event)
            {
                events(event);
            }
        });
    }

    /**
     * Branches on the command strings set with setActionCommand in jbInit, so the two places must
     * keep the same text. Only Calculate can enable Graph, and only when n_data is set, so a first
     * Calculate that fails validation leaves Graph disabled.
     */
    private void events(ActionEvent e)
    {
        if (e.getActionCommand() == "Percentage")
            RecalcPerc();
        if (e.getActionCommand() == "Calculate")
        {
            Calculate();
            // graphing needs the results of a completed calculation
            if (n_data != null)
                GraphButton.setEnabled(true);
        }
        if (e.getActionCommand() == "Graph")
            DrawGraphics();
    }

    /**
     * Rescales the eleven weight fields to whole percentages that add up to exactly 100. It
     * returns false only when the match value is above 100, and Calculate stops in that case. Text
     * that is not an integer throws NumberFormatException partway through, leaving some fields
     * already rewritten.
     */
    public boolean RecalcPerc()
    {
        // Empty fields become "0" so that the integer parsing below does not fail on blank input.
        if (A1Value.getText().length() == 0)
            A1Value.setText("0");

        if (A2Value.getText().length() == 0)
            A2Value.setText("0");

        if (A3Value.getText().length() == 0)
            A3Value.setText("0");

        if (A4Value.getText().length() == 0)
            A4Value.setText("0");

        if (K1Value.getText().length() == 0)
            K1Value.setText("0");

        if (K2Value.getText().length() == 0)
            K2Value.setText("0");

        if (K3Value.getText().length() == 0)
            K3Value.setText("0");

        if (K4Value.getText().length() == 0)
            K4Value.setText("0");

        if (BalconyPerc.getText().length() == 0)
            BalconyPerc.setText("0");

        if (TelPerc.getText().length() == 0)
            TelPerc.setText("0");

        if (IspPerc.getText().length() == 0)
            IspPerc.setText("0");

        // Raw total of all eleven weights. The two hidden fields are not part of it.
        int sum = Integer.valueOf(A1Value.getText()).intValue() + Integer.valueOf(A2Value.getText()).intValue() + Integer.valueOf(A3Value.getText()).intValue() + Integer.valueOf(A4Value.getText()).intValue() + Integer.valueOf(K1Value.getText()).intValue() + Integer.valueOf(K2Value.getText()).intValue() + Integer.valueOf(K3Value.getText()).intValue() + Integer.valueOf(K4Value.getText()).intValue() + Integer.valueOf(BalconyPerc.getText()).intValue() + Integer.valueOf(TelPerc.getText()).intValue() + Integer.valueOf(IspPerc.getText()).intValue();
        BendrasPerc.setText((new Integer(sum)).toString());
        // Only a warning: the rescaling below runs either way. With a sum of exactly 100, normuoti
        // returns every value unchanged.
        if (sum != 100)
            JOptionPane.showMessageDialog(this, "Percentage should be 100. Values will be recalculated! ", "Warning", JOptionPane.ERROR_MESSAGE);
        // Each weight is scaled against the same raw sum, read before any field was rewritten.
        // Example: eight 5s plus 20, 20 and 30 give sum 110, so 5 becomes 5, 20 becomes 18 and 30
        // becomes 27.
        A1Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(A1Value.getText()).intValue())));
        A2Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(A2Value.getText()).intValue())));
        A3Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(A3Value.getText()).intValue())));
        A4Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(A4Value.getText()).intValue())));
        K1Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(K1Value.getText()).intValue())));
        K2Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(K2Value.getText()).intValue())));
        K3Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(K3Value.getText()).intValue())));
        K4Value.setText(String.valueOf(normuoti(sum, Integer.valueOf(K4Value.getText()).intValue())));
        BalconyPerc.setText(String.valueOf(normuoti(sum, Integer.valueOf(BalconyPerc.getText()).intValue())));
        TelPerc.setText(String.valueOf(normuoti(sum, Integer.valueOf(TelPerc.getText()).intValue())));
        IspPerc.setText(String.valueOf(normuoti(sum, Integer.valueOf(IspPerc.getText()).intValue())));
        // Rounding can leave the scaled values off 100; in the example above they add up to
        // 40+18+18+27 = 103.
        int sum_all = Integer.valueOf(A1Value.getText()).intValue() + Integer.valueOf(A2Value.getText()).intValue() + Integer.valueOf(A3Value.getText()).intValue() + Integer.valueOf(A4Value.getText()).intValue() + Integer.valueOf(K1Value.getText()).intValue() + Integer.valueOf(K2Value.getText()).intValue() + Integer.valueOf(K3Value.getText()).intValue() + Integer.valueOf(K4Value.getText()).intValue() + Integer.valueOf(BalconyPerc.getText()).intValue() + Integer.valueOf(TelPerc.getText()).intValue() + Integer.valueOf(IspPerc.getText()).intValue();
        // The whole rounding difference goes into the first floor weight; in the example it
        // becomes 5 + 100 - 103 = 2. If the difference is large, this field can go negative.
        A1Value.setText(String.valueOf(Integer.valueOf(A1Value.getText()).intValue() + 100 - sum_all));
        // After the correction this total always shows 100.
        BendrasPerc.setText(String.valueOf(Integer.valueOf(A1Value.getText()).intValue() + Integer.valueOf(A2Value.getText()).intValue() + Integer.valueOf(A3Value.getText()).intValue() + Integer.valueOf(A4Value.getText()).intValue() + Integer.valueOf(K1Value.getText()).intValue() + Integer.valueOf(K2Value.getText()).intValue() + Integer.valueOf(K3Value.getText()).intValue() + Integer.valueOf(K4Value.getText()).intValue() + Integer.valueOf(BalconyPerc.getText()).intValue() + Integer.valueOf(TelPerc.getText()).intValue() + Integer.valueOf(IspPerc.getText()).intValue()));
        // Parsed as an integer here, so a decimal match value throws NumberFormatException before
        // Calculate ever reads it as a double. Only values above 100 are rejected; zero and
        // negative values pass.
        if (Integer.valueOf(matchField.getText()).intValue() > 100)
        {
            JOptionPane.showMessageDialog(this, "Match value seems to be incorrect!", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Converts val into a whole percentage of imameji, rounding by adding 0.5 and truncating.
     * Example: imameji 60 and val 5 give 8.33 + 0.5, which becomes 8. A zero imameji divides in
     * float, so a zero val gives NaN and is cast to 0.
     */
    int normuoti(int imameji, int val)
    {
        return (int)(100F * val / imameji + 0.5D);
    }

    /**
     * Validation runs first so that every field read below already holds its rescaled value. Calc
     * is then set up with the flats, the weights and the parameters, and the married flats it
     * reports are looked up by index in Flats.Flats and handed to the result dialog.
     */
    public void Calculate()
    {
        if (!RecalcPerc())
            return;
        // Fixed data for entries 0 to 49, the same on every run regardless of user input.
        Flats.Flats[0].SetData(13, 9, 3, 1, 1, 1);
        Flats.Flats[1].SetData(5, 2, 1, 0, 0, 3);
        Flats.Flats[2].SetData(12, 4, 2, 1, 1, 5);
        Flats.Flats[3].SetData(3, 2, 4, 1, 1, 8);
        Flats.Flats[4].SetData(5, 5, 3, 1, 1, 4);
        Flats.Flats[5].SetData(12, 2, 3, 1, 0, 6);
        Flats.Flats[6].SetData(12, 8, 2, 0, 1, 4);
        Flats.Flats[7].SetData(4, 4, 2, 0, 1, 6);
        Flats.Flats[8].SetData(5, 5, 3, 1, 1, 9);
        Flats.Flats[9].SetData(5, 2, 1, 0, 1, 6);
        Flats.Flats[10].SetData(5, 1, 2, 1, 1, 3);
        Flats.Flats[11].SetData(4, 2, 3, 1, 1, 5);
        Flats.Flats[12].SetData(5, 2, 1, 0, 1, 9);
        Flats.Flats[13].SetData(5, 5, 1, 1, 1, 7);
        Flats.Flats[14].SetData(2, 1, 2, 0, 0, 6);
        Flats.Flats[15].SetData(4, 2, 2, 0, 1, 6);
        Flats.Flats[16].SetData(5, 1, 4, 0, 1, 8);
        Flats.Flats[17].SetData(4, 2, 4, 1, 1, 5);
        Flats.Flats[18].SetData(5, 1, 3, 1, 1, 7);
        Flats.Flats[19].SetData(5, 4, 3, 1, 1, 6);
        Flats.Flats[20].SetData(5, 5, 1, 1, 1, 3);
        Flats.Flats[21].SetData(5, 5, 1, 1, 1, 8);
        Flats.Flats[22].SetData(9, 7, 4, 1, 1, 4);
        Flats.Flats[23].SetData(4, 4, 2, 0, 1, 7);
        Flats.Flats[24].SetData(9, 6, 2, 1, 1, 9);
        Flats.Flats[25].SetData(9, 8, 3, 1, 1, 5);
        Flats.Flats[26].SetData(12, 5, 2, 1, 1, 6);
        Flats.Flats[27].SetData(5, 3, 2, 1, 1, 7);
        Flats.Flats[28].SetData(5, 5, 2, 1, 1, 6);
        Flats.Flats[29].SetData(5, 4, 1, 0, 0, 4);
        Flats.Flats[30].SetData(3, 3, 4, 1, 1, 8);
        Flats.Flats[31].SetData(9, 8, 3, 1, 1, 4);
        Flats.Flats[32].SetData(5, 3, 2, 0, 1, 8);
        Flats.Flats[33].SetData(3, 1, 2, 1, 0, 7);
        Flats.Flats[34].SetData(13, 4, 3, 1, 1, 4);
        Flats.Flats[35].SetData(5, 5, 3, 1, 1, 7);
        Flats.Flats[36].SetData(9, 5, 3, 1, 1, 6);
        Flats.Flats[37].SetData(2, 1, 2, 0, 0, 8);
        Flats.Flats[38].SetData(3, 2, 2, 1, 0, 7);
        Flats.Flats[39].SetData(5, 2, 2, 0, 1, 7);
        Flats.Flats[40].SetData(5, 4, 2, 1, 1, 7);
        Flats.Flats[41].SetData(4, 4, 4, 1, 1, 8);
        Flats.Flats[42].SetData(3, 1, 4, 1, 1, 8);
        Flats.Flats[43].SetData(5, 1, 4, 1, 1, 6);
        Flats.Flats[44].SetData(5, 1, 3, 1, 1, 7);
        Flats.Flats[45].SetData(5, 4, 3, 1, 1, 8);
        Flats.Flats[46].SetData(5, 1, 2, 1, 1, 4);
        Flats.Flats[47].SetData(5, 1, 2, 1, 1, 8);
        Flats.Flats[48].SetData(4, 3, 2, 0, 0, 7);
        Flats.Flats[49].SetData(5, 1, 3, 1, 0, 6);
        
        // Match is entered as a percentage and passed on as a fraction, so 85 becomes 0.85.
        double match = (new Double(matchField.getText())).doubleValue() / 100D; 
        // Trend is clamped to the range [-0.02, 0.02]. A value outside it is replaced both in
        // d_trend and in the field, and a warning is shown; for example, 0.05 becomes 0.02.
        d_trend = new Double(Trend.getText());
        if (d_trend > 0.02) 
        {
            d_trend = 0.02;
            Trend.setText("0.02");
            JOptionPane.showMessageDialog(this, "Trend must be lower than 0.02 it will be set 0.02", "Warning", JOptionPane.ERROR_MESSAGE);
        } else
        if (d_trend < -0.02)
        {
            d_trend = -0.02;
            Trend.setText("-0.02");
            JOptionPane.showMessageDialog(this, "Trend must be higher than -0.02 it will be set -0.02", "Warning", JOptionPane.ERROR_MESSAGE);
        }
        // These four fields are parsed as doubles without range checks, and non-numeric text
        // throws NumberFormatException.
        d_groom = (new Double(PirkIsp.getText())).doubleValue();
        d_bride = (new Double(goodnessDistr.getText())).doubleValue();
        waiting = (new Double(WaitCost.getText())).doubleValue();
        divorce = (new Double(DivCost.getText())).doubleValue();
        // Replaces any Calc from an earlier run before init is called, so DrawGraphics always
        // reads the newest object.
        n_data = new Calc(this);
        int First = new Integer(A1Value.getText()).intValue();
        int Second = new Integer(A2Value.getText()).intValue();
        int Upper = new Integer(A3Value.getText()).intValue();
        int Other = new Integer(A4Value.getText()).intValue();
        // Floor and room subtotals are passed to Parms together with their parts. With the
        // defaults, both subtotals are 20.
        int Sum = First + Second + Upper + Other;
        int One_K = new Integer(K1Value.getText()).intValue();
        int Two_K = new Integer(K2Value.getText()).intValue();
        int Three_K = new Integer(K3Value.getText()).intValue();
        int Four_K = new Integer(K4Value.getText()).intValue();
        int Sum_K = One_K + Two_K + Three_K + Four_K;
        int Balconyval = new Integer(BalconyPerc.getText()).intValue();
        int Telval = new Integer(TelPerc.getText()).intValue();
        int Ispval = new Integer(IspPerc.getText()).intValue();
        // Fixed value passed to Calc.init, with no field to change it.
        double immersionLevel = 0.1D;
        Parms Basics = new Parms(Sum, First, Second, Upper, Other, Sum_K, One_K, Two_K, Three_K, Four_K, Balconyval, Telval, Ispval);
        // grooms and the fifty loaded flats go in together, so their counts have to match.
        n_data.init(grooms, d_bride, d_groom, waiting, divorce, Flats, Basics, immersionLevel, match, d_trend); 
        // marr_num entries of marr_groom, and also best_groom, are used as indices into
        // Flats.Flats. They must be valid indices of that array.
        MarrInfo marr = n_data.reCalc_bride(d_bride, d_groom);
        OneFlat dabartiniai[] = new OneFlat[marr.marr_num];
        OneFlat bestFlat = Flats.Flats[marr.best_groom];
        for (int it = 0; it < marr.marr_num; it++)
            dabartiniai[it] = Flats.Flats[marr.marr_groom[it]];

        // The result dialog gets the matched flats in the order marr_groom lists them, plus the
        // separate best flat.
        RezultatasDialog Dialog = new RezultatasDialog(this, marr, dabartiniai, bestFlat);
        Dialog.pack();
        Dialog.setVisible(true);
    }

    /**
     * Only reachable through the Graph button, which is enabled after a Calculate run has set
     * n_data. The plotted arrays come from the Calc object of the latest run.
     */
    public void DrawGraphics()
    {
        // Uses the same grooms count and clamped trend that Calculate passed to Calc.
        Graph graph = new Graph(1.0D, grooms, d_trend);
        // The window title shows the groomsNum value held by Calc.
        JDialog Dialog = new JDialog(this, "Number of flats: " + n_data.groomsNum);
        double tmp[] = new double[grooms];
        double tmpmasyv[][] = new double[grooms][grooms];
        graph.setNum(n_data.groomsNum);
        graph.setMarr(n_data.getMarried().marr_groom);
        // Fills the grooms-by-grooms buffer from Calc and passes it on together with the value
        // copy_all_bride_arrays returns. The tmp buffer below is refilled from Calc before each
        // setter call.
        graph.setAllBrideData(tmpmasyv, n_data.copy_all_bride_arrays(tmpmasyv, grooms));
        n_data.copy_bride_array(tmp, grooms);
        graph.setBrideData(tmp);
        n_data.copy_groom_array(tmp, grooms);
        graph.setGroomData(tmp);
        n_data.copy_bride_impr_array(tmp, grooms);
        graph.setBrideImpr(tmp);
        // Turns on six series, numbered 1 to 6, each with its own colour. Series 1 and 4 share
        // black.
        graph.setShowData(1, true, Color.black);
        graph.setShowData(2, true, Color.red);
        graph.setShowData(3, true, Color.blue);
        graph.setShowData(4, true, Color.black);
        graph.setShowData(5, true, Color.yellow);
        graph.setShowData(6, true, Color.green);
        Dialog.getContentPane().add(graph);
        // Opens the graph at this dialog's screen position, as a fixed 500 by 500 window.
        Dialog.setLocation(getLocation());
        Dialog.setSize(500, 500);
        Dialog.setVisible(true);
    }
}
