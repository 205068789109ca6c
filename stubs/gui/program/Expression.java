// Stand-in for the host's expression of a program node.
package gui.program;

public class Expression {

    private String text = "";

    public void generateText(StringBuffer buffer) {
        buffer.append(text);
    }

    public void setText(String text) {
        this.text = text;
    }
}
