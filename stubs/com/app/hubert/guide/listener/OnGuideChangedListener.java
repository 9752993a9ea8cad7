// Stand-in for NewbieGuide (com.app.hubert.guide): a dimmed overlay over the activity with highlighted views and guide layouts.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
