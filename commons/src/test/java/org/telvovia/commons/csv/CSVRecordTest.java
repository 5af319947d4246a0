/*
 * Checks CSV quoting by building a record from tokens, comparing the joined line, and decoding
 * each token's encoded value back to the input.
 */
package org.telvovia.commons.csv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CSVRecordTest {

    @Test
    public void recordWithCommasQuotesAndLineBreaksEncodesAndDecodesBack() {
        final String[] values = {"plain", "a,b", "say \"hi\"", "line1\nline2", ""};
        final CSVRecord record = new CSVRecord();
        for (int i = 0; i < values.length; i++) {
            record.add(new CSVToken(values[i]));
        }

        // Values holding a comma, quote or line break are wrapped in quotes with inner quotes
        // doubled; plain and empty values stay bare, so the empty last value leaves a trailing
        // comma.
        assertEquals("plain,\"a,b\",\"say \"\"hi\"\"\",\"line1\nline2\",", record.getRecordValue());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], CSVToken.decode(record.get(i).getEncodedValue()));
        }
    }

    @Test
    public void aLoneQuoteDecodesAsItIs() {
        // A single quote character on its own is not read as a quoted field and decodes unchanged.
        assertEquals("\"", CSVToken.decode("\""));
    }
}
