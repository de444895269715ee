/*
 * Array-backed stack of Objects that doubles its array whenever a push finds it full and never
 * shrinks it. pop and peek return null on an empty stack, so a pushed null cannot be told apart
 * from an empty stack.
 */
package no.zenlara.util;

import java.util.Arrays;

/**
 * A very simple, soft bound, single stack implementation for
 * Object only. Not synchronized.
 *
 */
public class Stack {

	/**
	 * Arrays.asList covers the whole array, so the output also shows the null slots above size.
	 */
	public String toString() {
		return("no.zenlara.util.Stack["+
			   (size>0 ? Arrays.asList(objects).toString() : "<empty>")+
			   ", size:"+size+
			   ", capacity:"+capacity+
			   "]");
	}

	private Object[] objects;
	private int size = 0;
	private int capacity;
	public static final int DEFAULT_CAP = 10;
	public Stack()             { this(DEFAULT_CAP); }
	public Stack(int capacity) {
		if (capacity<0) throw new IllegalArgumentException("Must have size >= 0, got "+capacity);
		objects=new Object[capacity];
		this.capacity = capacity;
	}

	private final void expand() {
		Object[] temp = objects;
		// Doubling zero would stay zero, so a capacity of 0 grows to 1; after that 1 becomes 2,
		// then 4.
		int newCapacity = capacity == 0 ? 1 : capacity*2;
		objects = new Object[newCapacity];
		System.arraycopy(temp,0,objects,0,capacity);
		capacity = newCapacity;
	}

	public final void push(final Object object) {
		if (size==capacity)
			expand();
		objects[size++] = object;
	}

	public final Object pop() {
		if (isEmpty())
			return(null);
		Object object = objects[--size];
		// Clears the vacated slot so the array keeps no reference to the popped object.
		objects[size] = null; // aid gc
		return(object);
	}

	public final Object peek() {
		return(isEmpty() ? null : objects[size-1]);
	}

	public final int size() {
		return(size);
	}

	public final boolean isEmpty() {
		return(size==0);
	}

	/** simple testing suite */
	public static void main(String[] args) {
		// Starts at capacity 1, so the single push fills the array without growing it.
		Stack stack = new Stack(1);

		FDebug.println(stack + " is empty:"+stack.isEmpty());
		FDebug.println(stack + " size:"    +stack.size());

		stack.push("sdf");
		FDebug.println(stack + " pushed \"sdf\":" + stack);

		FDebug.println(stack + " is empty:"+stack.isEmpty());
		FDebug.println(stack + " size:"    +stack.size());

		FDebug.println(stack + " peek:" + stack.peek());
		FDebug.println(stack + " pop:"  + stack.pop());

		FDebug.println(stack + " is empty:"+stack.isEmpty());
		FDebug.println(stack + " size:"    +stack.size());

	}

}
