// Working replacement for the showcase library (served by no registry here): the highlight's size.
package uk.co.deanwild.materialshowcaseview.shape;

public class RectangleShape {

    private final int width;
    private final int height;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
