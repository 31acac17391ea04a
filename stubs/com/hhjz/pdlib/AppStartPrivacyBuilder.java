// Stand-in for the privacy-dialog library: only the listener that its dialog answers.
package com.hhjz.pdlib;

public class AppStartPrivacyBuilder {

    public interface AgreeListener {
        void agree();

        void disagree();
    }
}
