package app.common;

/** Represents generic types that can be parameterized with themselves. */
public interface SelfBounded<T extends SelfBounded<T>> {}
