/*
 * Final fields fix which objects are held, not those objects' own state.
 */
package com.pelvofen.moyun.template;

/**
 * An immutable pair of values.
 */
public class TwoTuple<A, B> {

	public final A first;
	public final B second;

	public TwoTuple(A first, B second) {
		this.first = first;
		this.second = second;
	}
}
