package com.jalveto.crambuddy;

/**
 * Interface to implement in classes where drawable listeners are needed.
 */
interface DrawableListener
{
    enum Position
    {
        TOP,
        LEFT,
        BOTTOM,
        RIGHT
    }

    /**
     * Receives the side of the view whose drawable was tapped.
     */
    void onClick(Position position);
}
