// Stand-in for the platform's import log: a new file under sharedata's impex/log folder, one line per entry.
package com.dralelor.component.impex.internal.common;

import com.dralelor.beehive.core.capi.file.FileUtils;
import com.dralelor.component.impex.capi.helper.ImpexContext;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;

public class ImpexFileLogger
{
    private final Path file;

    public ImpexFileLogger(final ImpexContext context)
    {
        try
        {
            Path folder = Files.createDirectories(FileUtils.getSharedataDirectory().toPath().resolve(Paths.get("impex", "log")));
            file = Files.createTempFile(folder, context.name().toLowerCase() + "_", ".log");
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public String getLogFileName()
    {
        return file.getFileName().toString();
    }

    public void info(final String message)
    {
        write("INFO", message);
    }

    public void error(final String message)
    {
        write("ERROR", message);
    }

    private void write(final String level, final String message)
    {
        try
        {
            Files.writeString(file, LocalDateTime.now() + " " + level + " " + message + System.lineSeparator(), StandardOpenOption.APPEND);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
