/*
 * Builds an applet with a scrollable plot canvas above a control row holding a number field, a
 * vertical checkbox, a statistics button and an about panel. Pressing Enter in the field parses
 * its text. On success the text goes to the canvas and row 0 of the statistics frame counts a hit;
 * a failed parse counts only a try. The checkbox switches the canvas mode, and main hosts the
 * applet in a Frame that ends the program when closed.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Example caller: an applet, run in a Frame, that plots the values typed into its field
public class StemLeafExample extends Applet implements ActionListener, ItemListener {
    StemLeafCanvas plot;
    NumericField field;
    Checkbox vertical;
    Button statsButton;
    StatsFrame stats;

    public void init() {
        setLayout(new BorderLayout());
        Scrollbar hScroll = new Scrollbar(Scrollbar.HORIZONTAL);
        Scrollbar vScroll = new Scrollbar(Scrollbar.VERTICAL);
        plot = new StemLeafCanvas(hScroll, vScroll, 360, 240);
        Panel plotPanel = new Panel(new BorderLayout());
        plotPanel.add(plot, BorderLayout.CENTER);
        plotPanel.add(hScroll, BorderLayout.SOUTH);
        plotPanel.add(vScroll, BorderLayout.EAST);
        add(plotPanel, BorderLayout.CENTER);

        field = new NumericField("", 6);
        field.addActionListener(this);
        vertical = new Checkbox("Vertical");
        vertical.addItemListener(this);
        statsButton = new Button("Statistics");
        statsButton.addActionListener(this);
        stats = new StatsFrame(null, null, new String[] {"Values"}, "Statistics", true, this, null);

        Panel controls = new Panel(new AlignedGridLayout(1, 4));
        controls.add(field);
        controls.add(vertical);
        controls.add(statsButton);
        controls.add(new AboutButtonPanel(this));
        add(controls, BorderLayout.SOUTH);
    }

    /**
     * The field and the statistics button both send actions here, and the event source tells them
     * apart.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == statsButton) {
            stats.setVisible(true);
            return;
        }
        try {
            // Only success or failure is used here; parseValue also trims the field text, so the
            // canvas receives the trimmed text.
            field.parseValue();
        } catch (NumberFormatException e) {
            stats.recordTry(0);
            return;
        }
        plot.setData(field.getText());
        plot.redraw();
        stats.recordHit(0);
    }

    public void itemStateChanged(ItemEvent event) {
        // The scrollbars are updated for the new mode before the canvas redraws.
        plot.setMode(vertical.getState() ? 1 : 0);
        plot.updateScrollbars();
        plot.redraw();
    }

    public static void main(String[] args) {
        StemLeafExample applet = new StemLeafExample();
        Frame frame = new Frame("Stem and leaf");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                System.exit(0);
            }
        });
        // init runs before pack so the controls exist when the frame computes its size.
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }
}
