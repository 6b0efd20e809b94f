package com.dorlatra.banliao.contract;

public final class IncomePresenterFactory implements c.a.e_2 {
    private final c.g_2<IncomePresenterImpl> membersInjector;

    public IncomePresenterFactory(c.g_2<IncomePresenterImpl> membersInjector) {
        // assert runs only when assertions are enabled; otherwise a null membersInjector is stored
        // as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public Object b() {
        return get();
    }

    public IncomePresenterImpl get() {
        // A fresh IncomePresenterImpl is built each time and handed with membersInjector to
        // c.a.j.a, whose result is returned.
        return c.a.j.a(membersInjector, new IncomePresenterImpl());
    }

    public static c.a.e_2<IncomePresenterImpl> create(c.g_2<IncomePresenterImpl> membersInjector) {
        return new IncomePresenterFactory(membersInjector);
    }
}
