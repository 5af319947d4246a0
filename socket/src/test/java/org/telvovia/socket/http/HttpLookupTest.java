/*
 * Checks lookups of MIME mappings by file extension and of response statuses by numeric or text
 * code.
 */
package org.telvovia.socket.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HttpLookupTest {

	@Test
	public void mimeMappingAnswersByExtension() {
		assertSame(HttpMimeMapping.GIF, HttpMimeMapping.getMapping("GIF"));
		assertEquals("text/html", HttpMimeMapping.getMapping("html").getMimeType());
		// An unknown extension still yields a mapping, typed "application/" plus the extension.
		assertEquals("application/foo", HttpMimeMapping.getMapping("foo").getMimeType());
	}

	@Test
	public void responseStatusAnswersByCode() {
		assertSame(HttpResponseStatus.STATUS_404_NOT_FOUND, HttpResponseStatus.getStatus("404"));
		assertEquals("Not Found", HttpResponseStatus.getStatus(404).getMessage());
		// An unlisted code gives an empty message, and a status with a custom message still equals
		// the listed status of the same code.
		assertEquals("", HttpResponseStatus.getStatus(299).getMessage());
		HttpResponseStatus custom = HttpResponseStatus.getStatus(200, "Fine");
		assertEquals("Fine", custom.getMessage());
		assertEquals(HttpResponseStatus.STATUS_200_OK, custom);
	}
}
