/*
 * Its presenter factory lazily creates the shared CategoryList, wraps it in a fresh ConfigWrapper
 * on each call and binds a CategoryListPresenter to this fragment.
 */
package app.list;

import app.session4.BaseSessionFragment;
import app.session4.BaseSessionPresenter;

import app.state2.ConfigWrapper;

public class CategoryListProvider extends BaseSessionFragment {

    @Override
    public final BaseSessionPresenter createPresenter() {
        // Double-checked locking: the volatile field makes the unlocked read safe. The inner check
        // stops two threads from both constructing, which would trip the constructor's exception.
        if (CategoryList.instance == null) {
            synchronized (CategoryList.class) {
                if (CategoryList.instance == null) {
                    CategoryList.instance = new CategoryList();
                }
            }
        }
        CategoryList categoryList = CategoryList.instance;
        ConfigWrapper store = new ConfigWrapper(categoryList);
        return new CategoryListPresenter(this, store);
    }
}
