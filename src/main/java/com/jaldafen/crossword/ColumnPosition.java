package com.jaldafen.crossword;

/**
 * Tag of a crossword cell: x is its row and y its column.
 */
public class ColumnPosition {
	private final int x;
	private final int y;

	public ColumnPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
