// Stand-in for PickerView's item type (com.bigkoo.pickerview; not served by Maven Central here):
// an item that names the text the picker shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
