package main.gui;

import java.util.Comparator;
import java.util.Vector;

import project.api.data.PacketReservation;

/**
 * Orders the rows of ReservationTable (each a Vector of cell values) by one column. The start and
 * end columns hold formatted text, so they are ordered by the times of the reservation kept in
 * the hidden column 5. The Activate column holds an icon or null: activating reservations come
 * first ascending. Other columns compare their text. Null or empty cells go last in both
 * directions.
 */
@SuppressWarnings("rawtypes")
class RervationColumnSorter implements Comparator
{
    int colIndex;
    boolean ascending;

    RervationColumnSorter(int colIndex, boolean ascending)
    {
        this.colIndex = colIndex;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object a, Object b)
    {
        Vector v1 = (Vector) a;
        Vector v2 = (Vector) b;
        PacketReservation r1 = (PacketReservation) v1.get(5);
        PacketReservation r2 = (PacketReservation) v2.get(5);
        int result;

        if (colIndex == 0)
        {
            result = Long.compare(r1.getStartDateTime(), r2.getStartDateTime());
        }
        else if (colIndex == 1)
        {
            result = Long.compare(r1.getEndDateTime(), r2.getEndDateTime());
        }
        else if (colIndex == 3)
        {
            result = Boolean.compare(r2.getActivate(), r1.getActivate());
        }
        else
        {
            Object o1 = v1.get(colIndex);
            Object o2 = v2.get(colIndex);
            boolean empty1 = (o1 == null) || (o1.toString().length() == 0);
            boolean empty2 = (o2 == null) || (o2.toString().length() == 0);

            // Empty cells are placed before the direction is applied, so they stay at the bottom.
            if (empty1 || empty2)
            {
                return Boolean.compare(empty1, empty2);
            }
            result = o1.toString().compareTo(o2.toString());
        }
        return ascending ? result : -result;
    }
}
