// Stand-in for the BubbleLayout library's ArrowDirection (com.daasuu.bl), written from this app's
// calls, not taken from the real library: the edge of the bubble that carries the arrow.
package com.daasuu.bl;

public enum ArrowDirection {
    TOP,
    BOTTOM
}
