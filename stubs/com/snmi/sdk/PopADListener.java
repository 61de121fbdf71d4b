// Stand-in for the snmi ad network's SDK (not rebuilt here).
package com.snmi.sdk;

public interface PopADListener {
	void popADClicked();

	void popADClosed();

	void adpageClosed();

	void noAdFound();

	void networkNotAvailable();
}
