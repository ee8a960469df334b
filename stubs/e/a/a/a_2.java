/* Stand-in for the line colour picker's listener (not served): told the colour of a tapped cell. */
package e.a.a;

public interface a_2 {
    void a(int color);
}
