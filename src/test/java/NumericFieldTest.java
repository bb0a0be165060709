import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericFieldTest {
    @Test
    public void numberWithBlanksParsesAndIsTrimmed() {
        NumericField field = new NumericField("  12.5 ", 6);
        assertEquals(12.5, field.parseValue(), 0);
        assertEquals("12.5", field.getText());
    }

    @Test(expected = NumberFormatException.class)
    public void emptyFieldThrows() {
        new NumericField("   ", 6).parseValue();
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumberThrows() {
        new NumericField("12a", 6).parseValue();
    }
}
