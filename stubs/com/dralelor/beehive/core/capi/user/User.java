// Stand-in for the platform's user: a logged-in agent, known by login.
package com.dralelor.beehive.core.capi.user;

public class User
{
    private final String login;

    public User(final String login)
    {
        this.login = login;
    }

    public String getLogin()
    {
        return login;
    }
}
