/*
 * List adapter that flattens a navigation menu into rows of three kinds: plain items, sub-menu
 * headers and separators. rebuildItems walks the parent presenter's visible items to build the row
 * list, puts separators between groups and before sub-menus, and gives placeholder icons to items
 * that lack one when a neighbour in their block has one. The updatesSuspended flag stops a rebuild
 * from starting while one is under way or while restoreState is selecting an item. The adapter
 * tracks a single checked item and saves and restores its id through a Bundle.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.R;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v7.internal.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class NavigationMenuAdapter extends BaseAdapter {
    /**
     * The one item currently marked checked. setCheckedItem unchecks the previous item whenever it
     * changes.
     */
    private MenuItemImpl checkedItem;
    /**
     * Created lazily and shared by every row that needs a placeholder icon.
     */
    private ColorDrawable placeholderIcon;
    /**
     * While true, rebuildItems returns at once without touching the row list.
     */
    private boolean updatesSuspended;
    final MenuPresenter parent;
    private final ArrayList<MenuRow> items;

    public Object getItem(final int n) {
        return this.getItemAt(n);
    }

    NavigationMenuAdapter(final MenuPresenter parent) {
        super();
        this.items = new ArrayList<MenuRow>();
        this.parent = parent;
        this.rebuildItems();
    }

    public int getCount() {
        return this.items.size();
    }

    public MenuRow getItemAt(final int n) {
        return this.items.get(n);
    }

    public long getItemId(final int n) {
        return n;
    }

    public int getViewTypeCount() {
        return 3;
    }

    public int getItemViewType(final int n) {
        final MenuRow itemAt = this.getItemAt(n);
        // Separators are type 2, items with a sub-menu (the header rows) are type 1, and all other
        // items are type 0, matching getViewTypeCount's 3.
        return itemAt.isSeparator() ? 2 : (itemAt.getMenuItem().hasSubMenu() ? 1 : 0);
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final MenuRow itemAt = this.getItemAt(n);
        View view2 = view;
        switch (this.getItemViewType(n)) {
            default: {
                view2 = view;
                break;
            }
            case 0: {
                // A recycled view of the same type is reused; otherwise the row is inflated
                // without being attached to the parent.
                if (view == null) {
                    view2 = this.parent.inflater.inflate(R.layout.design_navigation_item, viewGroup, false);
                }
                final NavigationMenuItemView view3 = (NavigationMenuItemView) view2;
                view3.setIconTintList(this.parent.iconTintList);
                if (this.parent.hasTextAppearance) {
                    view3.setTextAppearance(view3.getContext(), this.parent.textAppearance);
                }
                if (this.parent.textColor != null) {
                    view3.setTextColor(this.parent.textColor);
                }
                // newDrawable gives each row its own drawable from the shared constant state, so
                // rows do not share one drawable object.
                view3.setBackgroundDrawable((this.parent.itemBackground != null) ? this.parent.itemBackground.getConstantState().newDrawable() : null);
                view3.initialize(itemAt.getMenuItem(), 0);
                break;
            }
            case 1: {
                View inflate;
                if ((inflate = view) == null) {
                    inflate = this.parent.inflater.inflate(R.layout.design_navigation_item_subheader, viewGroup, false);
                }
                ((TextView) inflate).setText(itemAt.getMenuItem().getTitle());
                return inflate;
            }
            case 2: {
                if (view == null) {
                    view2 = this.parent.inflater.inflate(R.layout.design_navigation_item_separator, viewGroup, false);
                }
                // Separator rows carry their own top and bottom padding, so sub-menu and group
                // separators can be spaced differently.
                view2.setPadding(0, itemAt.getPaddingTop(), 0, itemAt.getPaddingBottom());
                return view2;
            }
        }
        return view2;
    }

    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row.
        return false;
    }

    public boolean isEnabled(final int n) {
        return this.getItemAt(n).isEnabled();
    }

    public void notifyDataSetChanged() {
        // The rows are rebuilt from the menu before observers are told to refresh.
        this.rebuildItems();
        super.notifyDataSetChanged();
    }

    private void rebuildItems() {
        if (this.updatesSuspended) {
            return;
        }
        // The flag is set for the whole walk so that a nested call, for example through
        // notifyDataSetChanged, returns without clearing the list in mid-build.
        this.updatesSuspended = true;
        this.items.clear();
        int currentGroupId = -1;
        boolean groupHasIcon = false;
        int groupStart = 0;
        for (int itemCount = this.parent.menu.getVisibleItems().size(), i = 0; i < itemCount; ++i) {
            final MenuItemImpl item = (MenuItemImpl) this.parent.menu.getVisibleItems().get(i);
            if (item.isChecked()) {
                this.setCheckedItem(item);
            }
            if (item.isCheckable()) {
                item.a(false);
            }
            // A sub-menu with no visible items adds no rows at all, not even a separator.
            if (item.hasSubMenu()) {
                final SubMenu subMenu = item.getSubMenu();
                if (!subMenu.hasVisibleItems()) {
                    continue;
                }
                if (i != 0) {
                    // No separator goes before the first visible item. Sub-menu separators get top
                    // padding only.
                    this.items.add(MenuRow.forSeparator(this.parent.dividerPadding, 0));
                }
                this.items.add(MenuRow.forItem(item));
                // The first row index after the header, where the sub-menu's own items start.
                final int subMenuStart = this.items.size();
                boolean subMenuHasIcon = false;
                for (int subMenuSize = subMenu.size(), j = 0; j < subMenuSize; ++j) {
                    final MenuItemImpl subItem = (MenuItemImpl) subMenu.getItem(j);
                    if (!subItem.isVisible()) {
                        continue;
                    }
                    if (!subMenuHasIcon && subItem.getIcon() != null) {
                        subMenuHasIcon = true;
                    }
                    if (subItem.isCheckable()) {
                        subItem.a(false);
                    }
                    if (subItem.isChecked()) {
                        this.setCheckedItem(subItem);
                    }
                    this.items.add(MenuRow.forItem(subItem));
                }
                if (!subMenuHasIcon) {
                    continue;
                }
                // once one item of the sub menu has an icon, all of them get one so the titles line up
                this.setPlaceholderIcons(subMenuStart, this.items.size());
            } else {
                final int groupId = item.getGroupId();
                // A new group id starts a new block. Every block but the first gets a separator
                // with padding on both sides, and groupStart then moves past it to the block's
                // first item. For example, with 3 rows already present, the separator lands at
                // index 3 and groupStart becomes 4.
                if (groupId != currentGroupId) {
                    groupStart = this.items.size();
                    groupHasIcon = (item.getIcon() != null);
                    if (i != 0) {
                        ++groupStart;
                        this.items.add(MenuRow.forSeparator(this.parent.dividerPadding, this.parent.dividerPadding));
                    }
                }
                else if (!groupHasIcon && item.getIcon() != null) {
                    this.setPlaceholderIcons(groupStart, this.items.size());
                    groupHasIcon = true;
                }
                // Once a group has an icon, later items without one get an icon too, set from the
                // fixed value shown.
                if (groupHasIcon && item.getIcon() == null) {
                    item.setIcon(17170445);
                }
                this.items.add(MenuRow.forItem(item));
                currentGroupId = groupId;
            }
        }
        this.updatesSuspended = false;
    }

    /**
     * Covers the row range from i inclusive to n exclusive; rows that already have an icon are
     * left alone.
     */
    private void setPlaceholderIcons(final int i, final int n) {
        for (int j = i; j < n; ++j) {
            final MenuItem menuItem = this.items.get(j).getMenuItem();
            if (menuItem.getIcon() == null) {
                if (this.placeholderIcon == null) {
                    this.placeholderIcon = new ColorDrawable(17170445);
                }
                menuItem.setIcon(this.placeholderIcon);
            }
        }
    }

    public void setCheckedItem(final MenuItemImpl mCheckedItem) {
        // Re-selecting the current item, or an item that is not checkable, changes nothing.
        if (this.checkedItem == mCheckedItem || !mCheckedItem.isCheckable()) {
            return;
        }
        if (this.checkedItem != null) {
            this.checkedItem.setChecked(false);
        }
        (this.checkedItem = mCheckedItem).setChecked(true);
    }

    public Bundle saveState() {
        final Bundle bundle = new Bundle();
        if (this.checkedItem != null) {
            // Only the checked item's id is saved; with nothing checked the bundle stays empty.
            bundle.putInt("android:menu:checked", this.checkedItem.getItemId());
        }
        return bundle;
    }

    public void restoreState(final Bundle bundle) {
        final int checkedId = bundle.getInt("android:menu:checked", 0);
        // An id of 0 is treated as nothing to restore.
        if (checkedId == 0) {
            return;
        }
        // Rebuilds stay blocked during the search, and the list is rebuilt once afterwards.
        this.updatesSuspended = true;
        for (final MenuRow menuRow : this.items) {
            final MenuItemImpl menuItem = menuRow.getMenuItem();
            if (menuItem != null && menuItem.getItemId() == checkedId) {
                this.setCheckedItem(menuItem);
                break;
            }
        }
        this.updatesSuspended = false;
        this.rebuildItems();
    }

    public void setUpdatesSuspended(final boolean updatesSuspended) {
        this.updatesSuspended = updatesSuspended;
    }
}
