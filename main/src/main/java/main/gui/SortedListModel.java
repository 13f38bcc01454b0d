package main.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.AbstractListModel;
import javax.swing.JList;

/**
 * A list model that keeps its elements sorted (by their natural order, e.g. BaseObject names;
 * elements that are not Comparable by their text) and holds each element once.
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class SortedListModel extends AbstractListModel {

	private final ArrayList<Object> elements = new ArrayList<Object>();

	private static final Comparator<Object> ORDER = new Comparator<Object>() {
		@SuppressWarnings("unchecked")
		@Override
		public int compare(Object a, Object b) {
			if (a instanceof Comparable && a.getClass().isInstance(b))
				return ((Comparable<Object>) a).compareTo(b);
			return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
		}
	};

	@Override
	public int getSize() {
		return elements.size();
	}

	@Override
	public Object getElementAt(int index) {
		return elements.get(index);
	}

	/**
	 * Inserts the element at its sorted place, unless it is already there.
	 */
	public void add(Object element) {
		if (element == null || elements.contains(element))
			return;
		int index = Collections.binarySearch(elements, element, ORDER);
		if (index < 0)
			index = -index - 1;
		elements.add(index, element);
		fireIntervalAdded(this, index, index);
	}

	public void addAll(Object[] newElements) {
		for (Object element : newElements)
			add(element);
	}

	public boolean contains(Object element) {
		return elements.contains(element);
	}

	public boolean removeElement(Object element) {
		int index = elements.indexOf(element);
		if (index == -1)
			return false;
		elements.remove(index);
		fireIntervalRemoved(this, index, index);
		return true;
	}

	/**
	 * The elements in their sorted order.
	 */
	public Object[] getElements() {
		return elements.toArray();
	}

	/**
	 * Selects in the list the first element whose text matches str, as the search box asks: option
	 * bit 1 matches case, bit 4 matches the beginning of the text (str may hold ".*" wildcards),
	 * otherwise the whole text must be equal. With findNext the search starts after the selected
	 * element and goes round once. Returns whether one matched.
	 */
	public boolean select(JList list, String str, int options, boolean findNext) {
		String pattern = str;
		if ((options & 4) != 0) {
			pattern = pattern.replace("\\", "\\\\").replace("[", "\\[").replace("]", "\\]").replace("^", "\\^")
					.replace("$", "\\$").replace(".", "\\.").replace("|", "\\|").replace("?", "\\?")
					.replace("*", "\\*").replace("\\.\\*", ".*").replace("+", "\\+").replace("(", "\\(").replace(")", "\\)")
					.replace("{", "\\{").replace("}", "\\}");
		}
		int size = elements.size();
		int start = findNext ? list.getSelectedIndex() + 1 : 0;
		for (int n = 0; n < size; n++) {
			int i = (start + n) % size;
			String text = String.valueOf(elements.get(i));
			boolean found;
			if ((options & 4) == 0)
				found = ((options & 1) == 0) ? text.equalsIgnoreCase(pattern) : text.equals(pattern);
			else
				found = text.matches(((options & 1) == 0 ? "(?i)" : "") + pattern + ".*");
			if (found) {
				list.setSelectedIndex(i);
				list.ensureIndexIsVisible(i);
				return true;
			}
		}
		return false;
	}
}
