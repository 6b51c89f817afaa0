/*
 * Declares a broad interface over Key, Node, Item, Value, Entry, Owner and Option values, and
 * inherits isEquivalent from ServiceBase. Most methods take one argument and are either boolean
 * checks or getters. setOwner is the only method that returns nothing.
 */
package app.service;

import model.Config;
import model.Details;
import model.Header;
import model.Holder;
import model.Meta;
import model.Page;
import model.Source;
import result.OperationResult;
import ui.Label;
import ui.Style;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface ServiceContract extends ServiceBase {
    /**
     * index is a plain int, and no range for it is stated here, so implementers and callers must
     * agree on its bounds.
     */
    Entry getEntry(Owner owner, int index);

    boolean isEnabled(Node node);

    boolean isRegistered(Value value);

    boolean isLocked(Item item);

    boolean isSameItem(Item first, Item second);

    Page getPage(Value value);

    boolean isVisible(Item item);

    int getCount(Entry entry);

    boolean isReady(Item item);

    int getPriority(Owner owner);

    boolean isActive(Node node);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    Page buildList(ArrayList list);

    Item getItemById(Node node);

    Details getDetails(Key key);

    boolean isPending(Item item);

    boolean hasPermission(Key key);

    boolean canStart(Key key);

    Key getName(Node node);

    State getState(Value value);

    boolean isSupported(Key key);

    Config getConfig(Node node);

    /**
     * Returns a typed Collection of Node, whereas getKeys below returns a raw Set.
     */
    Collection<Node> getChildren(Item item);

    Page fetchAll(Entry entry);

    Details loadInfo(Request request);

    boolean isAvailable(Key key);

    boolean isEmpty(Entry entry);

    Details getSummary(Node node);

    Header getHeader(Key key);

    boolean isExpired(Value value);

    Details getBody(Text text);

    int getIndex(Item item);

    Value getKey(Key key);

    OperationResult getResult(Command command);

    /**
     * The only method pairing a Key with a boolean; what refresh changes is left to each
     * implementation.
     */
    Details getValue(Key key, boolean refresh);

    boolean isDirty(Item item);

    Details getText(Text text);

    boolean isHidden(Item item);

    int getSize(Node node);

    Option getOption(Item item, int position);

    boolean isValid(Key key);

    Entry getItemAt(Key key, int position);

    Owner getOwner(Key key);

    Node getParent(Node node);

    boolean isFinished(Node node);

    Page getRange(Node node);

    boolean isOpen(Node node);

    Holder getHolder(Key key);

    int getLength(Option option);

    Label getLabel(Value value);

    boolean isReadOnly(Key key);

    Source getSource(Query query);

    /**
     * Takes a Key and an Item together and returns nothing, so its effect is seen only through
     * later calls such as getOwner.
     */
    void setOwner(Key key, Item item);

    Meta getMeta(Node node);

    boolean isFull(Key key);

    boolean contains(Option option, Item item);

    boolean isSelected(Item item);

    Style getStyle(Key key);

    boolean isChecked(Node node);

    Entry getItemOf(Node node, int position);

    Key getKeyOf(Node node);

    /**
     * Returns a raw Set, so callers must cast its elements themselves.
     */
    Set getKeys(Key key);
}
