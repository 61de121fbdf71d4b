// Stand-in for the snmi ad network's SDK (not rebuilt here).
package com.snmi.sdk;

public interface BannerListener {
	void bannerClicked();

	void adpageClosed();

	void bannerClosed();

	void bannerShown(String id);

	void noAdFound();
}
