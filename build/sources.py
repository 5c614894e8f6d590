#!/usr/bin/env python3
"""Copies the app's sources that are in the build into APP_SRC and writes BuildConfig there.
usage: sources.py BASEDIR APP_SRC APP_NAME VERSION_NAME VERSION_CODE BASE_URL
build/out.txt names, one a line, the files or folders under src/main/java that are still out of the
build (they do not compile yet); the list only shrinks."""
import os, shutil, sys

base, out_dir, app_name, version_name, version_code, base_url = sys.argv[1:7]
src = f'{base}/src/main/java'
out_list = f'{base}/build/out.txt'
out = [l.strip().rstrip('/') for l in open(out_list)] if os.path.exists(out_list) else []
out = [l for l in out if l and not l.startswith('#')]

def is_out(rel):
    return any(rel == o or rel.startswith(o + '/') for o in out)

shutil.rmtree(out_dir, ignore_errors=True)
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if not is_out(rel):
            os.makedirs(os.path.join(out_dir, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out_dir, rel))

os.makedirs(f'{out_dir}/app/taltavan', exist_ok=True)
open(f'{out_dir}/app/taltavan/BuildConfig.java', 'w').write(f'''package app.taltavan;

/** Written by build/sources.py from the pom's properties. */
public final class BuildConfig {{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.taltavan";
  public static final String BUILD_TYPE = "release";
  public static final String app_name = "{app_name}";
  public static final String VERSION_NAME = "{version_name}";
  public static final int VERSION_CODE = {version_code};
  /** The server's address: the system property taltavan.baseUrl, else the build's base.url. */
  public static final String BASE_URL = System.getProperty("taltavan.baseUrl", "{base_url}");
}}
''')
