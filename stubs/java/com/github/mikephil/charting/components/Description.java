// Stand-in for MPAndroidChart 3.0.x (PhilJay), which Maven Central does not serve (JitPack only).
// Only the members this app calls are provided; charts are drawn plainly, not by the real renderers.
package com.github.mikephil.charting.components;

/** The text drawn in the chart's bottom-right corner ("Description Label" by default). */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
