// Stand-in for the vivo push SDK (com.vivo.push): no vivo push service here, so turning push on reports "not supported".
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
