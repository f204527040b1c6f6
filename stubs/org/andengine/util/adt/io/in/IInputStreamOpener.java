// Stand-in for AndEngine, which no registry serves: only what this game calls, and no rendering.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
