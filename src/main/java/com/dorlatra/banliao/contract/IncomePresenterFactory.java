package com.dorlatra.banliao.contract;

public final class IncomePresenterFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<IncomePresenterImpl> membersInjector;

    public IncomePresenterFactory(dagger.MembersInjector<IncomePresenterImpl> membersInjector) {
        // assert runs only when assertions are enabled; otherwise a null membersInjector is stored
        // as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }


    public IncomePresenterImpl get() {
        // A fresh IncomePresenterImpl is built each time and handed with membersInjector to
        // MembersInjectors.injectMembers, whose result is returned.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new IncomePresenterImpl());
    }

    public static dagger.internal.Factory<IncomePresenterImpl> create(dagger.MembersInjector<IncomePresenterImpl> membersInjector) {
        return new IncomePresenterFactory(membersInjector);
    }
}
