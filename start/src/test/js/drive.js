// Drives one app page of the running program in headless Chromium: signs in, clicks each step's action with its
// arguments (or, where the step names a link, clicks it and keeps the file's name and first two bytes), then prints
// the page's store state, bus events, toasts, downloads and script errors as JSON.
// usage: node drive.js <baseUrl> <app> <user or ""> '[["Actions.method", [arg, ...]], ...]'
const { chromium } = require('playwright-core');

(async () => {
  const [base, app, user, steps] = process.argv.slice(2);
  const browser = await chromium.launch({ executablePath: '/usr/bin/chromium',
    args: ['--no-sandbox', '--disable-gpu', '--disable-quic', '--no-first-run', '--disable-background-networking', '--disable-component-update', '--disable-sync'] });
  const page = await browser.newPage();
  const errors = [], downloads = [];
  page.on('pageerror', e => errors.push(String(e)));
  if (user) await page.goto(`${base}/sign-in?user=${user}`);
  await page.goto(`${base}/${app}/`);
  for (const [name, args] of JSON.parse(steps || '[]')) {
    const link = page.locator('#app a', { hasText: new RegExp(`^\\s*${name}\\s*$`) });
    if (await link.count()) {
      const [d] = await Promise.all([page.waitForEvent('download', { timeout: 10000 }), link.click()]);
      downloads.push([d.suggestedFilename(), require('fs').readFileSync(await d.path()).toString('latin1', 0, 2)]);
      continue;
    }
    const row = page.locator('#app > div').filter({ has: page.locator('b', { hasText: new RegExp(`^${name}$`) }) });
    for (let i = 0; i < args.length; i++)
      await row.locator('input').nth(i).fill(typeof args[i] === 'string' ? args[i] : JSON.stringify(args[i]));
    await row.locator('button').click();
    await page.waitForLoadState('networkidle');
    await page.waitForTimeout(500);
  }
  const shown = await page.evaluate(() => {
    const pres = [...document.querySelectorAll('#app pre')];
    return { state: JSON.parse(pres[0].textContent), events: pres.slice(1).map(p => p.textContent),
      toasts: [...document.querySelectorAll('.toast')].map(t => t.textContent) };
  });
  console.log(JSON.stringify(Object.assign(shown, { downloads, errors })));
  await browser.close();
})().catch(e => { console.error(e); process.exit(1); });
