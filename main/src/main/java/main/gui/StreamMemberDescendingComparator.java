/*
 * Orders stream members by position from highest to lowest, so a sort with it puts the largest
 * position first.
 */
package main.gui;

import java.util.Comparator;

import project.api.data.StreamMember;

class StreamMemberDescendingComparator implements Comparator<StreamMember> {
    public int compare(StreamMember o1, StreamMember o2) {
        int ret = o2.getPosition() > o1.getPosition()
        ? 1 : (o2.getPosition() < o1.getPosition() ? -1 : 0 );
        return ret;
    }
}
